/*
 * Reads and writes the whole workspace as one pretty-printed JSON file under the home folder, with
 * no caching between calls.
 */
package com.dalberia.devcalls.presentation.request

import java.io.File
import kotlinx.serialization.json.Json

/** The folder named by DEVCALLS_HOME, or ~/.devcalls. */
fun devcallsHome(): File = System.getenv("DEVCALLS_HOME")?.let(::File) ?: File(System.getProperty("user.home"), ".devcalls")

/** Keeps the workspace in [home]/workspace.json. */
class WorkspaceStore(private val home: File = devcallsHome()) {
    private val file get() = File(home, "workspace.json")
    private val json = Json {
        ignoreUnknownKeys = true
        prettyPrint = true
    }

    // A missing file yields an empty workspace, and unreadable JSON throws.
    fun load(): Workspace = if (file.exists()) json.decodeFromString(Workspace.serializer(), file.readText()) else Workspace()

    fun save(workspace: Workspace) {
        // Creates the folder on the first save; after that the file is overwritten whole.
        home.mkdirs()
        file.writeText(json.encodeToString(Workspace.serializer(), workspace))
    }
}
