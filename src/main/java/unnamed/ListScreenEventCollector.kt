/*
 * Collects UI events from a flow and turns each one into a side effect: opening a resource in the
 * viewer view model, showing a toast, or acting on a paper's file. For answer and question
 * requests it checks the recorded local path and does one of three things. It opens the cached
 * file, or clears a stale path and asks the view model to cache the file again, or just asks for
 * caching when no path is recorded. Any exception during that check takes the clear-and-recache
 * route. The view model and Context are fixed at construction and used on every emitted event.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.print.PrintManager
import android.util.Log
import android.widget.Toast
import androidx.core.net.toFile
import com.lornevik.zimsec.ui.home_screen.urlIntent
import com.lornevik.zimsec.ui.pdfViewerScreen.FileAction
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenEvent
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.util.UiEvents
import com.lornevik.zimsec.util.shareLink
import com.rizzi.bouquet.ResourceType
import kotlinx.coroutines.flow.FlowCollector

internal class ListScreenEventCollector(
    private val viewerScreenViewModel: ViewerScreenViewModel,
    private val context: Context
) : FlowCollector<UiEvents> {
    /**
     * The flow calls emit once for each event, and the branch chosen depends only on the event's
     * runtime type.
     */
    override suspend fun emit(evt: UiEvents) {
        when (evt) {
            is UiEvents.Open -> {
                // Open events go straight to the viewer as a remote resource, with no cache
                // lookup.
                viewerScreenViewModel.openResource(ResourceType.Remote(evt.url))
            }

            is UiEvents.OpenAnswer -> {
                // The flag is true when answerRemoteUrl is an empty string. In that case the user
                // only sees a toast, and no cache request is made.
                val answerRemoteUrlNull = evt.paper.answerRemoteUrl.isEmpty()
                if (answerRemoteUrlNull) {
                    Toast.makeText(
                        context,
                        "The answer is not available",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    //Open answer depending on cache status
                    try {
                        val answerCached =
                            Uri.parse(evt.locationCacheInfo.answerLocalUrl).toFile().isFile
                                    && evt.locationCacheInfo.answerLocalUrl.isNotEmpty()
                        // The path is set and is a file URI, but no regular file exists there any
                        // more.
                        val answerPathStale =
                            !Uri.parse(evt.locationCacheInfo.answerLocalUrl).toFile().isFile
                                    && evt.locationCacheInfo.answerLocalUrl.isNotEmpty()
                        val noPathSet =
                            evt.locationCacheInfo.answerLocalUrl.isEmpty()
                        // Without an exception, the three flags never overlap. A non-empty path is
                        // either cached or stale, and an empty path sets noPathSet, so exactly one
                        // branch runs.
                        if (answerCached) {
                            // The local path is still wrapped in ResourceType.Remote, so the
                            // viewer opens it by URI just like a remote link.
                            viewerScreenViewModel.openResource(
                                ResourceType.Remote(evt.locationCacheInfo.answerLocalUrl)
                            )
                        } else if (answerPathStale) {
                            // apply changes evt.locationCacheInfo in place and passes that same
                            // object on. Every holder of the instance therefore sees the cleared
                            // answerLocalUrl before the new cache request starts.
                            viewerScreenViewModel.onEvent(
                                ViewerScreenEvent.UpdateLocalCacheInfo(
                                    evt.locationCacheInfo.apply {
                                        answerLocalUrl = ""
                                    }
                                )
                            )
                            //start cache request
                            viewerScreenViewModel.onEvent(
                                ViewerScreenEvent.OnCacheAnswerRequest(
                                    evt.paper,
                                    context
                                )
                            )
                            // The loading dialog is requested after the cache request has been
                            // dispatched.
                            viewerScreenViewModel.onEvent(ViewerScreenEvent.ShowLoadingDialog)
                        } else if (noPathSet) {
                            //start cache request
                            viewerScreenViewModel.onEvent(
                                ViewerScreenEvent.OnCacheAnswerRequest(
                                    evt.paper,
                                    context
                                )
                            )
                            viewerScreenViewModel.onEvent(ViewerScreenEvent.ShowLoadingDialog)
                        }
                    } catch (e: Exception) {
                        // A failed check, for example toFile on a non-file URI, is handled like a
                        // stale path. The path is cleared, caching is requested again, and the
                        // loading dialog is shown.
                        viewerScreenViewModel.onEvent(
                            ViewerScreenEvent.UpdateLocalCacheInfo(
                                evt.locationCacheInfo.apply {
                                    answerLocalUrl = ""
                                }
                            )
                        )
                        //start cache request
                        viewerScreenViewModel.onEvent(
                            ViewerScreenEvent.OnCacheAnswerRequest(
                                evt.paper,
                                context
                            )
                        )
                        viewerScreenViewModel.onEvent(ViewerScreenEvent.ShowLoadingDialog)
                    }
                }
            }

            is UiEvents.OpenQuestion -> {
                Log.e("mytag", "222222222222hhhMainScreenhhjjjjjjjjjjjjjjjjj22222222222222")
                //Open question depending on cache status
                try {
                    Log.e(
                        "mytag",
                        "222222222222hhhMainScreenhh TRYjjjjjjjjjjjjjjjjj22222222222222"
                    )
                    //check if local path is set before operating
                    val questionCached =
                        Uri.parse(evt.locationCacheInfo.questionLocalUrl).toFile().isFile
                                && evt.locationCacheInfo.questionLocalUrl.isNotEmpty()
                    val questionPathStale =
                        !Uri.parse(evt.locationCacheInfo.questionLocalUrl).toFile().isFile
                                && evt.locationCacheInfo.questionLocalUrl.isNotEmpty()
                    val noPathSet = evt.locationCacheInfo.questionLocalUrl.isEmpty()
                    // The question branch follows the answer branch but has no remote-availability
                    // check. Every OpenQuestion therefore either opens a cached file or ends in a
                    // cache request.
                    if (questionCached) {
                        viewerScreenViewModel.openResource(
                            ResourceType.Remote(evt.locationCacheInfo.questionLocalUrl)
                        )
                    } else if (questionPathStale) {
                        // The stale question path is cleared on the shared cache-info object
                        // before the new request.
                        viewerScreenViewModel.onEvent(
                            ViewerScreenEvent.UpdateLocalCacheInfo(
                                evt.locationCacheInfo.apply {
                                    questionLocalUrl = ""
                                }
                            )
                        )
                        //start cache request
                        viewerScreenViewModel.onEvent(
                            ViewerScreenEvent.OnCacheQuestionRequest(
                                evt.paper,
                                context
                            )
                        )
                        viewerScreenViewModel.onEvent(ViewerScreenEvent.ShowLoadingDialog)
                    } else if (noPathSet) {
                        //start cache request
                        viewerScreenViewModel.onEvent(
                            ViewerScreenEvent.OnCacheQuestionRequest(
                                evt.paper,
                                context
                            )
                        )
                        viewerScreenViewModel.onEvent(ViewerScreenEvent.ShowLoadingDialog)
                    }
                } catch (e: Exception) {
                    // The steps below match the stale-path branch: reset the path, request
                    // caching, and show the loading dialog.
                    Log.e("mytag", "22222222222MAINSCREEN EXCEPT 222222222222222")
                    //reset local path
                    viewerScreenViewModel.onEvent(
                        ViewerScreenEvent.UpdateLocalCacheInfo(
                            evt.locationCacheInfo.apply {
                                questionLocalUrl = ""
                            }
                        )
                    )
                    //start cache request
                    viewerScreenViewModel.onEvent(
                        ViewerScreenEvent.OnCacheQuestionRequest(
                            evt.paper,
                            context
                        )
                    )
                    viewerScreenViewModel.onEvent(ViewerScreenEvent.ShowLoadingDialog)
                }
            }

            is UiEvents.Error -> {
                // Error events show their message for Toast.LENGTH_LONG. ShowToast events below
                // use the shorter duration.
                Toast.makeText(context, evt.message, Toast.LENGTH_LONG).show()
            }

            is UiEvents.ShowToast -> {
                Toast.makeText(context, evt.text, Toast.LENGTH_SHORT).show()
            }

            is FileAction -> {
                // the paper's download link is shared, saved and opened; the local file is printed
                when (evt.event) {
                    ViewerScreenEvent.ShareFile -> shareLink(context, evt.link)
                    ViewerScreenEvent.SaveFile -> (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(
                        DownloadManager.Request(Uri.parse(evt.link))
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(evt.localUrl).lastPathSegment)
                    )
                    // evt.localUrl must be a file URI, because toFile throws otherwise and this
                    // branch has no catch. The print job is named "paper", and the null attributes
                    // leave the print settings at their defaults.
                    ViewerScreenEvent.PrintFile -> {
                        // a device with no print service answers with no job
                        (context.getSystemService(Context.PRINT_SERVICE) as PrintManager)
                            .print("paper", PdfPrintAdapter(Uri.parse(evt.localUrl).toFile()), null)
                        // This makes the branch evaluate to Unit, so the PrintJob returned by
                        // print is dropped.
                        Unit
                    }
                    else -> urlIntent(context, evt.link)
                }
            }
        }
    }
}
