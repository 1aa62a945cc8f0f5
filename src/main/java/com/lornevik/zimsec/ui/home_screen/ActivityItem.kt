/*
 * Draws one fixed-size activity card from an ActivityCardItem. The card is an elevated Material 3
 * card whose column stacks an animation, a bold title and a description. A tap anywhere on the
 * card hands the item's page string to the caller's onClick, so the caller decides where to go.
 */
package com.lornevik.zimsec.ui.home_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.util.ShowLottieAnimation

@Composable
fun ActivityItem(
    item: ActivityCardItem,
    onClick: (String) -> Unit
) {
    // Padding comes before clickable and the size modifiers, so the card takes 260 by 310 dp of
    // layout while only the inner 250 by 300 dp responds to taps.
    Card(
        modifier = Modifier
            .padding(5.dp)
            .clickable { onClick(item.page) }
            .height(300.dp)
            .width(250.dp),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        )
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // item.id is passed as the anim argument and drawn 150 dp square above the text.
            ShowLottieAnimation(anim = item.id, modifier = Modifier.size(150.dp))

            Text(
                text = item.text,
                modifier = Modifier
                    .padding(10.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )

            // Long descriptions stop at four lines and end with an ellipsis.
            Text(
                text = item.description,
                modifier = Modifier
                    .padding(10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
