package com.lornevik.zimsec.data

/**
 * The admin's upload switches: create lets a new paper be uploaded, update lets an answer be added.
 */
data class UserUploadPermissions(
    var create: Boolean = false,
    var update: Boolean = false
)
