/*
 * Builds the Compose screen where a user picks a question PDF, an optional answer PDF and five
 * descriptors (paper, subject, month, level and year), then submits them for upload. Every choice
 * lives in remembered state at the top of UploadScreen. The two document pickers write that state
 * through activity-result launchers, and the descriptors write it through dropdown menus filled
 * from Constants lists. The window width class picks one of two layouts: a single column for
 * Compact widths, three side-by-side columns otherwise. Both layouts read and write the same
 * state. The upload button checks the choices, then the permission collected from
 * ViewerScreenViewModel, and only then hands a QuestionPaper and a PdfDocument to
 * UploadScreenViewModel, whose isLoading and uiEvent report back.
 */
package com.lornevik.zimsec.ui.uploadScreen

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.R
import com.lornevik.zimsec.data.PdfDocument
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel
import com.lornevik.zimsec.util.Constants
import com.lornevik.zimsec.util.ShowLottieAnimation
import com.lornevik.zimsec.util.surportAllScreen.rememberWindowInfo
import com.lornevik.zimsec.util.surportAllScreen.WindowInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * viewModel receives the upload event and supplies isLoading and uiEvent. viewerScreenViewModel is
 * used here only for its userPerm flow.
 */
@Composable
fun UploadScreen(
    viewModel: UploadScreenViewModel,
    viewerScreenViewModel: ViewerScreenViewModel
){
    // Kept as a State object rather than a delegated value, so each click handler reads
    // userPerm.value when the click happens and gets the latest permission. A null value is
    // treated as having no connection, and the upload is refused.
    val userPerm  = viewerScreenViewModel.userPerm.collectAsState()
    val context = LocalContext.current
    // Read in both layouts to show the loader animation under the upload button while the view
    // model reports work in progress.
    val isLoading  by   viewModel.isLoading.collectAsState()
    // The question PDF's content URI, as a string, from the first picker. It is empty until a file
    // is chosen, and the upload button refuses to proceed while it is empty.
    var  localUrl by remember { mutableStateOf("") }
    // The answer PDF's URI string from the second picker. It is optional: the upload check never
    // looks at it, so PdfDocument can receive an empty string here.
    var  localUrlAnswer by remember { mutableStateOf("") }
    // paper, subject, month and level each keep both the MutableState holder and a delegated read
    // of it. The holder is passed to the dropdown click helpers so they can write to it. The
    // delegated name is what the summary text and the upload check read. An empty string means
    // "not chosen".
    val  paperState = remember { mutableStateOf("") }
    val  paper by paperState
    val  subjectState = remember { mutableStateOf("") }
    val  subject by subjectState
    val  monthState = remember { mutableStateOf("") }
    val  month by monthState
    val  levelState = remember { mutableStateOf("") }
    val  level by levelState
    // Year is an Int where 0 means "not chosen". The upload check rejects 0, and the summary text
    // prints 0 until a year is picked.
    val  yearState = remember { mutableStateOf(0) }
    val  year by yearState
    // One open flag per dropdown. Its button sets the flag to true, and onDismissRequest sets it
    // back to false. The flag is also handed to each item's click helper along with the matching
    // value holder.
    val isOnSubjectDropDown = remember { mutableStateOf(false) }
    val isOnLevelDropDown = remember { mutableStateOf(false) }
    val isOnYearDropDown = remember { mutableStateOf(false) }
    val isOnMonthDropDown = remember { mutableStateOf(false) }
    val isOnPaperDropDown = remember { mutableStateOf(false) }
    // Runs once when the screen enters composition and collects until it leaves. UploadEventCollector
    // shows Error, Success and ShowToast as toasts.
    LaunchedEffect(key1 = true ){
        viewModel.uiEvent.collect(UploadEventCollector(context))
    }
    // A GET_CONTENT request limited to the PDF MIME type. CATEGORY_OPENABLE asks for URIs that can
    // be opened as a stream. Both the question and the answer buttons, in both layouts, launch
    // this same intent object.
    val intent = Intent(Intent.ACTION_GET_CONTENT).also {
        it.type = "application/pdf"
        it.addCategory( Intent.CATEGORY_OPENABLE  )
    }
    // The launcher is remembered above the width switch, so both layouts share one registration
    // and the result lands in the same localUrl state.
    val startForResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        val data: Intent? = result.data
        // If the picker is cancelled or returns no URI, result.data or its data is null and
        // localUrl keeps its previous value. For example, re-opening the picker and backing out
        // leaves the earlier question file selected.
        data?.data?.let {
            localUrl = it.toString()
        }
    }
    val intent1 = Intent(Intent.ACTION_GET_CONTENT).also {
        it.type = "application/pdf"
        it.addCategory( Intent.CATEGORY_OPENABLE  )
    }
    // Same pattern as the question launcher, but the chosen URI goes into localUrlAnswer. A
    // cancelled pick likewise leaves the earlier answer untouched.
    val startForResult1 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        val data: Intent? = result.data
        data?.data?.let {
            localUrlAnswer = it.toString()
        }
    }
    // Only the width class matters here. Compact gets the single stacked column below, and every
    // other width class falls into the else branch with three columns.
    val windowInfo = rememberWindowInfo()
    when (windowInfo.screenWidthInfo) {
        is WindowInfo.WindowType.Compact ->{


    // The compact layout stacks, from top to bottom: the summary, a row with the two pickers, a
    // paper and month row, a year and subject row, then the level button, the upload button and
    // the loader, all inside 48dp side padding.
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize().padding(start = 48.dp, end = 48.dp)) {
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()){
            // Each descriptor is followed by a space, and the two URIs go on their own lines. With
            // nothing chosen, this reads as a few blanks around a lone 0, then "Question:" and
            // "Answer:" with nothing after them.
            Text("$level " +
                    "$subject " +
                    "$month " +
                    "$year " +
                    "$paper " +
                    "\nQuestion: $localUrl"+ "\nAnswer: $localUrlAnswer",)
        }
        Row(horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(top=28.dp)) {
            // Opens the system PDF picker. The result comes back through startForResult into
            // localUrl.
            Button(
                onClick = { startForResult.launch(intent) },
                shape = RoundedCornerShape(size = 40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ),
                border = BorderStroke(
                    width = 3.dp,
                    color = MaterialTheme.colorScheme.primary
                )

            ) {
                SelectQuestionLabel()
            }
            // Opens the picker again, but the result goes through startForResult1 into
            // localUrlAnswer.
            Button(
                onClick = { startForResult1.launch(intent) },
                shape = RoundedCornerShape(size = 40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ),
                border = BorderStroke(
                    width = 3.dp,
                    color = MaterialTheme.colorScheme.primary
                )

            ) {
                SelectAnswerLabel()
            }
        }
        Row(horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(top=30.dp)) {
            Button(
                onClick = { isOnPaperDropDown.value = true },
                shape = RoundedCornerShape(size = 40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ),
                border = BorderStroke(
                    width = 3.dp,
                    color = MaterialTheme.colorScheme.primary
                )
            ) {
                SelectPaperLabel()
            }
            // Each menu follows its button and is shown only while its open flag is true. The item
            // text and onClick both come from helpers, which receive the selected item plus the
            // paper holder and the paper flag.
            DropdownMenu(
                expanded = isOnPaperDropDown.value,
                onDismissRequest = { isOnPaperDropDown.value = false }
            ) {
                // The index is ignored, so this works as a plain forEach. Menu items appear in the
                // order of the Constants list.
                Constants.dropDownListItemsForPaper.forEachIndexed { _, itemValue ->
                    DropdownMenuItem(
                        text = paperLabel(itemValue),
                        onClick = paperItemClick(itemValue, paperState, isOnPaperDropDown))

                }
            }
            Button(
                onClick = { isOnMonthDropDown.value = true },
                shape = RoundedCornerShape(size = 40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ),
                border = BorderStroke(
                    width = 3.dp,
                    color = MaterialTheme.colorScheme.primary
                )

            ) {
                SelectMonthLabel()
            }
            DropdownMenu(
                expanded = isOnMonthDropDown.value,
                onDismissRequest = { isOnMonthDropDown.value = false }
            ) {
                // Month items are built the same way as the paper items, writing to monthState and
                // using isOnMonthDropDown.
                Constants.dropDownListItemsForMonth.forEachIndexed { _, itemValue ->
                    DropdownMenuItem(
                        text = monthLabel(itemValue),
                        onClick = monthItemClick(itemValue, monthState, isOnMonthDropDown))

                }
            }
        }
        Row(horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(top=20.dp)) {
            Button(
                onClick = { isOnYearDropDown.value = true },
                shape = RoundedCornerShape(size = 40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ),
                border = BorderStroke(
                    width = 3.dp,
                    color = MaterialTheme.colorScheme.primary
                )

            ) {
                SelectYearLabel()
            }
            DropdownMenu(
                expanded = isOnYearDropDown.value,
                onDismissRequest = { isOnYearDropDown.value = false }
            ) {
                // Year items write to yearState, the Int holder. A selection is what moves year
                // off 0 so that the upload check can pass.
                Constants.dropDownListItemsForYear.forEachIndexed { _, itemValue ->
                    DropdownMenuItem(
                        text = yearLabel(itemValue),
                        onClick = yearItemClick(itemValue, yearState, isOnYearDropDown))

                }
            }
            Button(
                onClick = { isOnSubjectDropDown.value = true },
                modifier = Modifier,
                shape = RoundedCornerShape(size = 40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ),
                border = BorderStroke(
                    width = 3.dp,
                    color = MaterialTheme.colorScheme.primary
                )

            ) {
                SelectSubjectLabel()
            }
        }
        // The subject and level menus sit directly in the Column after their buttons, not inside a
        // Row. Each is still shown only while its own open flag is set.
        DropdownMenu(
            expanded = isOnSubjectDropDown.value,
            onDismissRequest = { isOnSubjectDropDown.value = false }
        ) {
            Constants.dropDownListItemsForSubjects.forEachIndexed { _, itemValue ->
                DropdownMenuItem(
                    text = subjectLabel(itemValue),
                    onClick = subjectItemClick(itemValue, subjectState, isOnSubjectDropDown)
                )

            }
        }
        Button(
            onClick = { isOnLevelDropDown.value = true },
            shape = RoundedCornerShape(size = 40.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            border = BorderStroke(
                width = 3.dp,
                color = MaterialTheme.colorScheme.primary
            )
        ) {
            SelectLevelLabel()
        }
        DropdownMenu(
            expanded = isOnLevelDropDown.value,
            onDismissRequest = { isOnLevelDropDown.value = false }
        ) {
            Constants.dropDownListItemsForLevel.forEachIndexed { _, itemValue ->
                DropdownMenuItem(
                    text = levelLabel(itemValue),
                    onClick = levelItemClick(itemValue, levelState, isOnLevelDropDown)
                )

            }
        }
        // Validation runs in a fixed order. First, all five descriptors and the question URI must
        // be set; the answer URI is not checked. Next, userPerm must be non-null, and finally its
        // create flag must be true. The first failing step shows one long toast and nothing is
        // sent. The timestamp is formatted as ddMMyyyyHHmmss in the device's default locale and
        // time zone, giving 14 digits: day 05 and month 03 come first, then the four-digit year,
        // then 140709 for 14:07:09.
        Button(
            modifier = Modifier
                .padding(top = 48.dp),
            shape = RoundedCornerShape(size = 40.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            border = BorderStroke(
                width = 3.dp,
                color = MaterialTheme.colorScheme.primary
            ),
            onClick = {
                val sdf = SimpleDateFormat("ddMMyyyyHHmmss")
                val currentDateAndTime: String = sdf.format(Date())
                if(
                    paper.isNotEmpty() &&
                    level.isNotEmpty() &&
                    subject.isNotEmpty()  &&
                    month.isNotEmpty() &&
                    localUrl.isNotEmpty() &&
                    year!=0) {
                    // A null permission value means the user's permission never arrived. The code
                    // reports this as having no internet connection rather than as lacking
                    // permission.
                    if (userPerm.value!=null) {
                        // Only a permission whose create flag is true may upload. Any other value
                        // gets the admin-permission toast.
                        if (userPerm.value!!.create ){
                            // timeStamp holds the upload time; the stored file names end with it.
                            val paperModel = QuestionPaper(
                                subject= subject,
                                month = month,
                                year=  year,
                                paper = paper,
                                level = level,
                                timeStamp = currentDateAndTime
                            )
                            // The question URI is always non-empty at this point. The answer URI
                            // is passed as it stands, which may be an empty string.
                            val document = PdfDocument(localUrl,localUrlAnswer)
                            // This is the only path to the view model. The upload itself happens
                            // in onEvent, and afterwards this screen only watches isLoading and
                            // uiEvent.
                            viewModel.onEvent(UploadScreenEvent.OnUploadClick(paperModel,document))
                        }else{
                            Toast.makeText(context, "You need admin permission", Toast.LENGTH_LONG).show()
                        }
                    } else{
                        Toast.makeText(context, "You have no internet connection to upload", Toast.LENGTH_LONG).show()
                    }
                } else {
                    // The "5 options" are paper, level, subject, month and year. A missing
                    // question PDF also triggers this same message.
                    Toast.makeText(context, "Choose a question paper pdfs and select all 5 options", Toast.LENGTH_LONG).show()
                }
            },
        ) {
            UploadButtonLabel()
        }
        // Shown below the upload button for as long as isLoading stays true.
        if (isLoading){
            ShowLottieAnimation(anim = R.raw.loader2,
                modifier = Modifier.padding(20.dp))
        }
    }
        }
        else -> {
            // The wide layout puts the summary row above three columns. Each column has weight 1f,
            // so they split the width equally.
            Column {
                Row(horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()){
                    // Unlike the compact summary, this one stays on a single line, with the
                    // question and answer URIs appended after spaces.
                    Text("$level " +
                            "$subject " +
                            "$month " +
                            "$year " +
                            "$paper " +
                            "Question: $localUrl "+
                            "Answer: $localUrlAnswer")
                }
                Row(horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(20.dp).fillMaxSize()) {
                    // The left column holds the question picker, the paper menu and the month
                    // menu, starting 48dp from the top.
                    Column(verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.weight(1f).padding( top = 48.dp)) {
                        Button(
                            onClick = { startForResult.launch(intent) },
                            shape = RoundedCornerShape(size = 40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.onSurface
                            ),
                            border = BorderStroke(
                                width = 3.dp,
                                color = MaterialTheme.colorScheme.primary
                            )

                        ) {
                            SelectQuestionLabel()
                        }

                        Button(
                            onClick = { isOnPaperDropDown.value = true },
                            shape = RoundedCornerShape(size = 40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.onSurface
                            ),
                            border = BorderStroke(
                                width = 3.dp,
                                color = MaterialTheme.colorScheme.primary
                            )
                        ) {
                            SelectPaperLabel()
                        }
                        DropdownMenu(
                            expanded = isOnPaperDropDown.value,
                            onDismissRequest = { isOnPaperDropDown.value = false }
                        ) {
                            // The label and click helpers here are the 2-suffixed variants, but
                            // they receive the same paperState and flag as the compact layout. A
                            // paper picked in one layout therefore still shows after a width
                            // change moves to the other.
                            Constants.dropDownListItemsForPaper.forEachIndexed { _, itemValue ->
                                DropdownMenuItem(
                                    text = paperLabel2(itemValue),
                                    onClick = paperItemClick2(itemValue, paperState, isOnPaperDropDown))

                            }
                        }

                        Button(
                            onClick = { isOnMonthDropDown.value = true },
                            shape = RoundedCornerShape(size = 40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.onSurface
                            ),
                            border = BorderStroke(
                                width = 3.dp,
                                color = MaterialTheme.colorScheme.primary
                            )

                        ) {
                            SelectMonthLabel()
                        }
                        DropdownMenu(
                            expanded = isOnMonthDropDown.value,
                            onDismissRequest = { isOnMonthDropDown.value = false }
                        ) {
                            Constants.dropDownListItemsForMonth.forEachIndexed { _, itemValue ->
                                DropdownMenuItem(
                                    text = monthLabel2(itemValue),
                                    onClick = monthItemClick2(itemValue, monthState, isOnMonthDropDown))

                            }
                        }

                    }
                    // The middle column holds the level menu, the upload button and the loader, so
                    // the loader appears in the center of the screen.
                    Column(verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.weight(1f)){

                        Button(
                            onClick = { isOnLevelDropDown.value = true },
                            modifier = Modifier.padding(top = 28.dp),
                            shape = RoundedCornerShape(size = 40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.onSurface
                            ),
                            border = BorderStroke(
                                width = 3.dp,
                                color = MaterialTheme.colorScheme.primary
                            )
                        ) {
                            SelectLevelLabelSecond()
                        }
                        DropdownMenu(
                            expanded = isOnLevelDropDown.value,
                            onDismissRequest = { isOnLevelDropDown.value = false }
                        ) {
                            // Here the label is called inside a lambda and the click comes from
                            // LevelItem. Both still write to the shared levelState and close
                            // through isOnLevelDropDown.
                            Constants.dropDownListItemsForLevel.forEachIndexed { _, itemValue ->
                                DropdownMenuItem(
                                    text = { LevelLabel(itemValue) },
                                    onClick = LevelItem(itemValue, levelState, isOnLevelDropDown)
                                )

                            }
                        }
                        // This handler repeats the compact upload handler step for step. Any
                        // change to validation, messages or the event sent must be made in both
                        // places.
                        Button(
                            modifier = Modifier
                                .padding(top = 28.dp),
                            shape = RoundedCornerShape(size = 40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.onSurface
                            ),
                            border = BorderStroke(
                                width = 3.dp,
                                color = MaterialTheme.colorScheme.primary
                            ),
                            onClick = {
                                val sdf = SimpleDateFormat("ddMMyyyyHHmmss")
                                val currentDateAndTime: String = sdf.format(Date())
                                if(
                                    paper.isNotEmpty() &&
                                    level.isNotEmpty() &&
                                    subject.isNotEmpty()  &&
                                    month.isNotEmpty() &&
                                    localUrl.isNotEmpty() &&
                                    year!=0) {
                                    if (userPerm.value!=null) {
                                        if (userPerm.value!!.create ){
                                            // Logs the create flag at error level under "mytag"
                                            // before the model is built. It does not affect the
                                            // upload.
                                            Log.e("mytag", "UploadScreen: userPerm!!.create ${userPerm.value!!.create}")
                                            val paperModel = QuestionPaper(
                                                subject= subject,
                                                month = month,
                                                year=  year,
                                                paper = paper,
                                                level = level,
                                                timeStamp = currentDateAndTime
                                            )
                                            val document = PdfDocument(localUrl,localUrlAnswer)
                                            viewModel.onEvent(UploadScreenEvent.OnUploadClick(paperModel,document))
                                        }else{
                                            Toast.makeText(context, "You need admin permission", Toast.LENGTH_LONG).show()
                                        }
                                    } else{
                                        Toast.makeText(context, "You have no internet connection to upload", Toast.LENGTH_LONG).show()
                                    }
                                } else {
                                    Toast.makeText(context, "Choose a question paper pdfs and select all 5 options", Toast.LENGTH_LONG).show()
                                }
                            },
                        ) {
                            UploadButtonLabelSecond()
                        }
                        if (isLoading){
                            ShowLottieAnimation(anim = R.raw.loader2,
                                modifier = Modifier.padding(20.dp))
                        }

                    }
                    // The right column holds the answer picker, the year menu and the subject
                    // button, offset 48dp from the top like the left column.
                    Column(verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.weight(1f).padding(top = 48.dp)){
                        Button(
                            onClick = { startForResult1.launch(intent) },
                            shape = RoundedCornerShape(size = 40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.onSurface
                            ),
                            border = BorderStroke(
                                width = 3.dp,
                                color = MaterialTheme.colorScheme.primary
                            )

                        ) {
                            SelectAnswerLabel()
                        }
                        Button(
                            onClick = { isOnYearDropDown.value = true },
                            shape = RoundedCornerShape(size = 40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.onSurface
                            ),
                            border = BorderStroke(
                                width = 3.dp,
                                color = MaterialTheme.colorScheme.primary
                            )

                        ) {
                            SelectYearLabelSecond()
                        }
                        DropdownMenu(
                            expanded = isOnYearDropDown.value,
                            onDismissRequest = { isOnYearDropDown.value = false }
                        ) {
                            // Year items use YearLabel and YearItem but write to the same
                            // yearState Int holder as the compact layout.
                            Constants.dropDownListItemsForYear.forEachIndexed { _, itemValue ->
                                DropdownMenuItem(
                                    text = { YearLabel(itemValue) },
                                    onClick = YearItem(itemValue, yearState, isOnYearDropDown))

                            }
                        }

                        Button(
                            onClick = { isOnSubjectDropDown.value = true },
                            modifier = Modifier,
                            shape = RoundedCornerShape(size = 40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.onSurface
                            ),
                            border = BorderStroke(
                                width = 3.dp,
                                color = MaterialTheme.colorScheme.primary
                            )

                        ) {
                            SelectSubjectLabelSecond()
                        }
                    }
                    // The subject menu is a child of the Row that holds the three columns, not of
                    // the right column with its button. Like the other menus, it opens only
                    // through its flag.
                    DropdownMenu(
                        expanded = isOnSubjectDropDown.value,
                        onDismissRequest = { isOnSubjectDropDown.value = false }
                    ) {
                        Constants.dropDownListItemsForSubjects.forEachIndexed { _, itemValue ->
                            DropdownMenuItem(
                                text = { SubjectLabel(itemValue) },
                                onClick = SubjectItem(itemValue, subjectState, isOnSubjectDropDown)
                            )

                        }
                    }
                }
                // Leaves 20dp of empty space below the three columns.
                Spacer(Modifier.height(20.dp))
            }
        }
    }
}
