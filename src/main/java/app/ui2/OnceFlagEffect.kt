package app.ui2

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

/**
 * Effect block that runs [action] once when [flag] is set, then resets [flag].
 */
fun OnceFlagEffect(
  action: () -> Unit,
  flag: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
  if (flag.value == true) {
    // The flag is cleared only after action returns; if action throws, it stays set.
    action.invoke()
    flag.value = false
  }
}
