/*
 * A no-argument callable that either pastes clipboard text into a Compose text state or starts a
 * QR code scan through an activity result launcher. Each public constructor stores an action code
 * and puts its target in an untyped field. invoke casts that field back according to the code, so
 * the code and the field's type must stay paired.
 */
package app.client

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.botontrack.app.R
import com.journeyapps.barcodescanner.ScanOptions

/**
 * An action of 0 means paste, and any other value means scan. output must be a
 * MutableState<String> for 0 and an ActivityResultLauncher<ScanOptions> otherwise, because invoke
 * casts it unchecked.
 */
class ClipboardOrScanTask private constructor(
    private val action: Int,
    private val input: Context,
    private val output: Any,
) : () -> Unit {
    constructor(context: Context, setText: MutableState<String>) : this(
        action = 0,
        input = context,
        output = setText,
    )

    constructor(launcher: ActivityResultLauncher<ScanOptions>, context: Context) : this(
        action = 1,
        input = context,
        output = launcher,
    )

    override fun invoke() {
        when (action) {
            // Paste the clipboard text into the input field.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val setText = output as MutableState<String>
                val clipboard = input.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // When there is no primary clip, the field is set to an empty string instead of
                // being left unchanged. Non-text items are turned into text by coerceToText.
                setText.value = clipboard.primaryClip?.getItemAt(0)?.coerceToText(input)?.toString().orEmpty()
            }

            // Open the QR code scanner.
            else -> {
                @Suppress("UNCHECKED_CAST")
                val scannerLauncher = output as ActivityResultLauncher<ScanOptions>
                // Only QR codes are accepted, with the beep off and rotation allowed. The scan
                // result arrives through the callback that registered the launcher, not here.
                val options = ScanOptions().apply {
                    setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                    setPrompt(input.getString(R.string.qr_scanner_prompt))
                    setBeepEnabled(false)
                    setOrientationLocked(false)
                }
                scannerLauncher.launch(options)
            }
        }
    }
}
