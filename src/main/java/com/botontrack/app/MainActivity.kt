/*
 * Starts the app by setting its Compose content to the sync screen wrapped in AppTheme.
 */
package com.botontrack.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.client.AppTheme
import app.client.syncScreen

/**
 * The start: the sync screen inside the app theme.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme.Content(
                composableLambdaInstance(0x5F1C0A17, false, { composer: Composer, _: Int -> syncScreen(0, composer) }),
                currentComposer,
                0
            )
        }
    }
}
