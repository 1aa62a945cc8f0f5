/*
 * Draws a 100 dp action button whose colors fade between the primary and secondary theme colors as
 * state flips. Clicks go straight to onClick.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun GameButton(text: String, state: Boolean, onClick: () -> Unit) {
    // When state is true, the button uses secondary with onSecondary content; when false, it uses
    // primary with white content. The animation eases between the two.
    val containerColor by animateColorAsState(
        if (state) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary,
        label = ""
    )
    val contentColor by animateColorAsState(
        if (state) MaterialTheme.colorScheme.onSecondary else Color.White,
        label = ""
    )
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier.size(100.dp),
        containerColor = containerColor,
        contentColor = contentColor
    ) {
        // The text gets contentColor explicitly too, so the label tracks the animated color.
        Text(
            text = text,
            color = contentColor,
            style = MaterialTheme.typography.headlineLarge
        )
    }
}
