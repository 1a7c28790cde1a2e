/*
 * Mutable box that lets ad-load callbacks read whichever full-screen ad is current.
 */
package com.velnerix.restoremedia.utils.ads.manager

import com.velnerix.restoremedia.utils.ads.BaseFullscreenAds

class FullScreenAdsHolder {
  var fullscreenAds: BaseFullscreenAds? = null
}
