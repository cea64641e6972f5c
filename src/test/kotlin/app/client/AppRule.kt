/*
 * A JUnit rule that prepares the app's environment, launches MainActivity through a Compose test
 * rule, and offers helpers for waiting, clicking and pairing. The outer rule resets the Health
 * Connect shadow, installs a WorkManager built on inline executors and starts the sync server.
 * Only then does the compose rule start the activity, and the server is stopped after the test.
 */
package app.client

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.schedulers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor
import com.botontrack.app.MainActivity
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import stubs.healthconnect.ShadowHealthConnectClientCompanion
import syncserver.SyncServer

/**
 * MainActivity with its stand-ins: the sync server stand-in on 127.0.0.1, a fresh Health Connect stand-in and a
 * WorkManager that keeps work enqueued without running it (work-testing, served only up to 2.9.1, does not run on
 * work-runtime 2.10), all set up before the activity starts. Tests start enqueued work through its Processor.
 */
class AppRule : TestRule {
    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var server: SyncServer
    val compose = createAndroidComposeRule<MainActivity>()

    private val chain = RuleChain.outerRule { base: Statement, _: Description ->
        object : Statement() {
            override fun evaluate() {
                ShadowHealthConnectClientCompanion.reset()
                // Both executors run each task on the calling thread, so WorkManager's database
                // and task work happen synchronously.
                val config = Configuration.Builder().setExecutor(Executor(Runnable::run)).setTaskExecutor(Executor(Runnable::run)).build()
                val tasks = WorkManagerTaskExecutor(config.taskExecutor)
                val database = WorkDatabase.create(context, tasks.serialTaskExecutor, config.clock, true)
                // Installed as the delegate before the activity exists, so WorkManager lookups
                // made by the app get this instance.
                WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, tasks, database, schedulersCreator = schedulers()))
                // Port 0 picks a free port. The name given here is what pair() expects to see
                // after the paired title.
                server = SyncServer.start(0, "Ana")
                try {
                    base.evaluate()
                } finally {
                    server.stop()
                }
            }
        }
    }.around(compose)

    override fun apply(base: Statement, description: Description): Statement = chain.apply(base, description)

    fun str(id: Int, vararg args: Any): String = context.getString(id, *args)

    /**
     * Polls for up to 15 seconds until some node's text matches, either fully or as a substring.
     */
    fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(15_000) {
        compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    fun click(label: String) {
        compose.onNodeWithText(label).performScrollTo().performClick()
    }

    fun pairByText(text: String = server.pairingText()) {
        // Targets the one node that accepts text input; onNode fails if more than one node
        // matches.
        compose.onNode(hasSetTextAction()).performScrollTo().performTextReplacement(text)
        click("Pair")
    }

    fun pair() {
        pairByText()
        waitForText(str(com.botontrack.app.R.string.paired_title) + " · Ana")
    }
}
