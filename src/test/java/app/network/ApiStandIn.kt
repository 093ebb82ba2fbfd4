package app.network

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.file.Files
import java.nio.file.Path

// Starts the stand-in API server (stubs/api-server) on a folder of JSON files that the test writes, and
// points the app's API client at it through its setting (ServerSetting.SETTING).
class ApiStandIn(files: Map<String, String>, port: Int = 0) {
    val folder: Path = Files.createTempDirectory("api")
    private val process: Process
    val url: String

    init {
        files.forEach { (path, json) ->
            val file = folder.resolve("$path.json")
            // Paths such as "api/v1/users/fcm" are nested, so their folders must exist before the
            // file is written.
            Files.createDirectories(file.parent)
            Files.writeString(file, json)
        }
        process = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path,
            "stubs/api-server/ApiServer.java", folder.toString(), port.toString()
        ).start()
        // The first line the server prints is taken as its address. readLine blocks until then, so
        // the setting is only set once the server is up.
        url = BufferedReader(InputStreamReader(process.inputStream)).readLine()
        System.setProperty(ServerSetting.SETTING, url)
    }

    fun stop() {
        process.destroy()
        // Waiting for the process to end means its port is free before the next test starts
        // another.
        process.waitFor()
    }

    companion object {
        // The setting pointed at a port on this machine where nothing listens.
        fun pointAtNothing(): Int {
            // Port 0 lets the system pick a free port. The socket is closed on leaving use, so
            // nothing listens there once the setting points at it.
            val port = java.net.ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
            System.setProperty(ServerSetting.SETTING, "http://localhost:$port/")
            return port
        }
    }
}
