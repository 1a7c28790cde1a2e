/*
 * Event that carries the chosen date bounds from the filter dialog; either field is null when that
 * bound is unchecked.
 */
package com.velnerix.restoremedia.ui.filter;

import java.util.Date;

public class FilterEvent {
    public Date minDate;
    public Date maxDate;

    public FilterEvent(Date minDate, Date maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }
}
