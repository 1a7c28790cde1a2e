/*
 * Holds the app name as a shared constant string.
 */
package com.velnerix.restoremedia.utils

object AppConstants {
    val appName = "RestoreImage"
}
