/*
 * Command payload whose name must match a ContentType constant.
 */
package analytics.screens

import app.events.Command

data class ScreenNameParams(val screenName: String) : Command
