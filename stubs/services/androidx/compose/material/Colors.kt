// Stand-in for Compose Material's colour set (androidx.compose.material.Colors, lightColors, darkColors of
// androidx.compose.material:material-android), which Maven Central doesn't serve: Stripe's theme defaults
// (com.stripe.android.uicore.StripeThemeDefaults) build their light and dark colours with it when the payment
// sheet's configuration is made. Only the members Stripe's code calls, from its calls (javap).
package androidx.compose.material

import androidx.compose.ui.graphics.Color

class Colors(
    val primary: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSurface: Color,
    val isLight: Boolean,
)

// Stripe passes primary, surface, error and onSurface; the rest keep these defaults
fun lightColors(
    primary: Color,
    primaryVariant: Color = primary,
    secondary: Color = primary,
    secondaryVariant: Color = primary,
    background: Color = Color.White,
    surface: Color = Color.White,
    error: Color = Color.Red,
    onPrimary: Color = Color.White,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.Black,
    onSurface: Color = Color.Black,
    onError: Color = Color.White,
): Colors = Colors(primary, background, surface, error, onPrimary, onSurface, isLight = true)

fun darkColors(
    primary: Color,
    primaryVariant: Color = primary,
    secondary: Color = primary,
    secondaryVariant: Color = primary,
    background: Color = Color.Black,
    surface: Color = Color.Black,
    error: Color = Color.Red,
    onPrimary: Color = Color.Black,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.White,
    onSurface: Color = Color.White,
    onError: Color = Color.Black,
): Colors = Colors(primary, background, surface, error, onPrimary, onSurface, isLight = false)
