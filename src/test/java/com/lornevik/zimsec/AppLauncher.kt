/*
 * Launches MainActivity under the compose test rule, waits for it to settle, then walks the
 * unmerged semantics tree from the root. It prints every text it finds, one per line, under a
 * header naming the activity. It asserts nothing; it only shows what the first screen holds.
 */
package com.lornevik.zimsec

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Starts the app in its host (Robolectric, on a screen wide enough for the whole card row) and
 * prints the texts that its first screen shows.
 * Run: mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w2000dp-h3000dp")
class AppLauncher {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waits for the first composition and any pending work, so the tree holds the finished
        // screen.
        rule.waitForIdle()
        // The unmerged tree keeps each text on its own node instead of folding children into a
        // clickable parent.
        val root = rule.onNode(isRoot(), useUnmergedTree = true).fetchSemanticsNode()
        // Walks depth first: a node's texts print before those of its children, in child order.
        fun print(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
            node.children.forEach { print(it) }
        }
        println("== ${rule.activity.javaClass.simpleName} shows ==")
        print(root)
    }
}
