/*
 * A click handler that reads the youtube string resource from the given context and passes it to
 * urlIntent.
 */
package unnamed

import android.content.Context
import com.lornevik.zimsec.R
import com.lornevik.zimsec.ui.home_screen.urlIntent

internal class OpenYoutubeClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        urlIntent(context, context.getString(R.string.youtube))
    }
}
