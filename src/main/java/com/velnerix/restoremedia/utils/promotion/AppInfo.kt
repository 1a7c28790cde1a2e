/*
 * Immutable record of one promoted app as shown in the promotion list.
 */
package com.velnerix.restoremedia.utils.promotion

data class AppInfo(
    val name: String,
    val package_name: String,
    val icon: String,
    val text: String,
    val image: List<String>,
    val countries: List<String>?
)
