/*
 * Holds an app's name and APK link, both defaulting to empty strings.
 */
package com.lornevik.zimsec.data

data class AppApk(
    val name: String = "",
    val apkLink: String = "",
)
