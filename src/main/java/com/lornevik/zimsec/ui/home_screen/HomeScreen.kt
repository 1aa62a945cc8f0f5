/*
 * Builds the home screen: a scaffold whose top bar has an info action, over a padded column
 * holding an animated ad area and a lazy list built from the adverts. HomeScreen remembers three
 * mutable states and hands the same instances to its children, so a write by one child recomposes
 * every reader of that state. isDialog decides whether AdContent is shown, and AdContent also gets
 * the text state and the clipboard manager. urlIntent is a helper that opens a link in whichever
 * app handles a view intent.
 */
package com.lornevik.zimsec.ui.home_screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth
import com.lornevik.zimsec.data.AppApk
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.util.Constants

/**
 * Sends an implicit ACTION_VIEW intent for the parsed link. If no installed activity can handle
 * it, startActivity throws ActivityNotFoundException, which propagates to the caller.
 */
internal fun urlIntent(context: Context, link:String){
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}


@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@SuppressLint("QueryPermissionsNeeded")
@Composable
fun HomeScreen(
    navController: NavController,
    activityByText: String?,
    onEvent: (HomeScreenEvents)-> Unit,
    adverts: List<Advert>,
    apk: AppApk?,
    adminLogIn: ()-> Unit
){
    // remember keeps these states across recompositions only. They are not saved like
    // rememberSaveable state, so they reset when HomeScreen leaves the composition or the activity
    // is recreated.
    val adIsShown = remember { mutableStateOf(true) }
    val context = LocalContext.current
    val isDialog = remember { mutableStateOf(false) }
    // Starts with a fixed value. What AdContent receives changes only when a child writes to this
    // state.
    val text = remember { mutableStateOf("0770000000") }
    val clipboardManager: ClipboardManager = LocalClipboardManager.current

    Scaffold (
        topBar = {
            androidx.compose.material3.TopAppBar(
                title = {
                    Text(text = "Zimsec Advert Board", fontWeight = FontWeight.Bold)
                },
                actions = {
                    IconButton(onClick = {
                        if (FirebaseAuth.getInstance().currentUser != null){
                            // Navigation happens only when a Firebase user is signed in. The toast
                            // below runs in both cases, so a signed-out user sees just the
                            // message.
                            navController.navigate(Constants.ADMIN_PANEL)
                        }
                        Toast.makeText(context, "developed by @appdev", Toast.LENGTH_SHORT).show()
                    }) {
                        Icon(imageVector = Icons.Default.Info, contentDescription = "" )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary
                ),
                scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
                )
            )
        },
        content = { paddingValues ->
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(10.dp)) {
                // AdContent stays composed only while isDialog is true, and it animates in and
                // out. The same isDialog instance goes to the list content, so a write there
                // toggles this block.
                AnimatedVisibility(visible = isDialog.value) {
                    AdContent(isDialog, text, clipboardManager, context)
                }
                Spacer(modifier = Modifier.height(40.dp))
                // HomeScreenLazyColumnContent is built here during composition and returns the list content; it
                // shares isDialog and adIsShown with this screen.
                LazyColumn(modifier = Modifier.padding(top = 20.dp), content = HomeScreenLazyColumnContent(
                    adverts,
                    this,
                    adIsShown,
                    context,
                    activityByText,
                    apk,
                    navController,
                    isDialog,
                    onEvent,
                    adminLogIn)
                )
            }
        }
    )
}
