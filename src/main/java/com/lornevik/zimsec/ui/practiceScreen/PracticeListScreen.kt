/*
 * Builds the practice subject list as a LazyColumn of clickable cards, each with a picture and a
 * subject name. A card's position in the list is the only thing passed on: clicking it navigates
 * to the practice screen route with that index appended, and PracticeScreen reads the index from
 * the route.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lornevik.zimsec.R
import com.lornevik.zimsec.util.Constants

/**
 * One card per list of PracticePapersLists; a card's place is the index PracticeScreen reads.
 */
@Composable
fun PracticeListScreen(navController: NavController) {
    // The order is the contract with PracticeScreen. "A Level Physics" is index 0 and "O Level
    // Physics" is index 7, so inserting or moving an entry changes which practice list every later
    // card opens.
    val subjects = listOf(
        "A Level Physics" to R.drawable.relativity,
        "A Level Chemistry" to R.drawable.laboratory,
        "A Level Accounting" to R.drawable.accounting,
        "A Level Biology" to R.drawable.biology,
        "A Level Geography" to R.drawable.geography,
        "A Level Maths" to R.drawable.calculating,
        "A Level Computer Science" to R.drawable.computer_science,
        "O Level Physics" to R.drawable.relativity,
        "O Level Geography" to R.drawable.geography,
        "O Level Accounting" to R.drawable.finance,
        "O Level Computer Science" to R.drawable.data_science,
        "O Level Chemistry" to R.drawable.laboratory,
        "O Level Combined Science" to R.drawable.chart,
        "O Level Biology" to R.drawable.biology,
        "O Level Maths" to R.drawable.calculating,
        "O Level English" to R.drawable.eng
    ).mapIndexed { index, (name, picture) ->
        SubjectCardItem(name, painterResource(picture)) {
            // For example, the fourth card navigates to Constants.PRACTICE_SCREEN followed by /3.
            navController.navigate("${Constants.PRACTICE_SCREEN}/$index")
        }
    }
    LazyColumn {
        // The click handler sits on the whole card, so a tap on the picture, the name or the
        // padding all navigate.
        items(subjects) { subject ->
            Card(
                modifier = Modifier
                    .padding(5.dp)
                    .fillMaxWidth()
                    .clickable(onClick = subject.onClick),
                shape = MaterialTheme.shapes.medium,
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 8.dp
                )
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The picture has no content description; the subject name beside it is the
                    // text that accessibility services read.
                    Image(
                        painter = subject.painter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(10.dp)
                            .size(60.dp)
                    )
                    Text(
                        text = subject.subjectName,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}
