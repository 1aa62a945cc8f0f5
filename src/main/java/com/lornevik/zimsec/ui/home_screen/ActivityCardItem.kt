/*
 * Data for one activity card; ActivityItem renders or forwards each field.
 */
package com.lornevik.zimsec.ui.home_screen

data class ActivityCardItem(
    val text: String,
    val page: String,
    val description: String,
    val id: Int
)
