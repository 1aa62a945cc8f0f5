// Stand-in for com.rizzi.bouquet.ResourceType (Bouquet Compose PDF reader): where a document
// comes from.
package com.rizzi.bouquet

import android.net.Uri

/**
 * Bouquet also offers Asset and Base64 sources.
 */
sealed interface ResourceType {
    data class Local(val uri: Uri) : ResourceType

    /** The stand-in downloads nothing; a file:// url is opened as a local file. */
    data class Remote(val url: String) : ResourceType
}
