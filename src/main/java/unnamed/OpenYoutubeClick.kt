package unnamed

import android.content.Context
import com.lornevik.zimsec.R
import com.lornevik.zimsec.ui.admin_panel_screen.urlIntent

internal class OpenYoutubeClick(
    private val context: Context
) : () -> Unit {
    /**
     * The URL is read from string resources through this context on each click.
     */
    override fun invoke() {
        urlIntent(context.getString(R.string.youtube), context = context)
    }
}
