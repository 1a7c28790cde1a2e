/*
 * Replacement for an outside rating-dialog library that no registry serves, under the names that
 * MainActivity calls: b.a_2 is its builder, b the dialog. show() counts launches in
 * SharedPreferences and shows the dialog only on the session-th one. A rating at or above the
 * threshold opens the app's store page; below it, the feedback text goes to the listener.
 */
package com.a.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class b extends Dialog {
    private final a_2 builder;

    b(a_2 builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    public void show() {
        SharedPreferences preferences = getContext().getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
        int launches = preferences.getInt("launches", 0) + 1;
        preferences.edit().putInt("launches", launches).apply();
        if (launches == builder.session) {
            super.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Rate this app");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final RatingBar ratingBar = new RatingBar(getContext());
        ratingBar.setNumStars(5);
        final EditText feedback = new EditText(getContext());
        feedback.setHint("Feedback");
        feedback.setVisibility(View.GONE);
        final Button submit = new Button(getContext());
        submit.setText("Submit");
        submit.setVisibility(View.GONE);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(feedback);
        layout.addView(submit);
        setContentView(layout);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (rating >= builder.threshold) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getContext().getPackageName())));
                    dismiss();
                } else {
                    feedback.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) builder.listener.a(feedback.getText().toString());
                dismiss();
            }
        });
    }

    public static class a_2 {
        private final Context context;
        private float threshold = 1;
        private int session = 1;
        private a_3 listener;

        public a_2(Context context) {
            this.context = context;
        }

        /** The rating from which the store page opens. */
        public a_2 a(float threshold) {
            this.threshold = threshold;
            return this;
        }

        /** The launch on which the dialog shows. */
        public a_2 a(int session) {
            this.session = session;
            return this;
        }

        public a_2 a(a_3 listener) {
            this.listener = listener;
            return this;
        }

        public b a() {
            return new b(this);
        }

        /** Receives the feedback text given below the threshold. */
        public interface a_3 {
            void a(String feedback);
        }
    }
}
