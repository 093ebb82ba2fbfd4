/*
 * Holds one set of sizes for text and layout, each field defaulting to a value built from the
 * first number in its name. Because it is a data class, any field can be replaced by a named
 * constructor argument or by copy(), and the other fields keep their defaults.
 */
package app.theme

import X0.Q_2
import j1.f_2

/**
 * Every text field passes one size through ca.e_2.D as the second argument of Q_2 and keeps all
 * other arguments the same, so text fields differ only by that size. For example,
 * textSizeMobile18ToTablet24 and textSizeMobile18ToTablet28 both use 18, so they start out equal.
 * The names do not always match the defaults: the two WrapContent fields default to 22f and 20f,
 * and enableButtonMobile0ToTablet267 defaults to 0f.
 */
data class ResponsiveDimensions(
    // Text sizes
    val textSizeMedium: Q_2 = Q_2(0L, ca.e_2.D(14), null, null, 0L, null, 0, 0L, 16777213),

    // Responsive text sizes
    val textSizeMobile18ToTablet24: Q_2 = Q_2(0L, ca.e_2.D(18), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile18ToTablet28: Q_2 = Q_2(0L, ca.e_2.D(18), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile20ToTablet28: Q_2 = Q_2(0L, ca.e_2.D(20), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile20ToTablet32: Q_2 = Q_2(0L, ca.e_2.D(20), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile16ToTablet18: Q_2 = Q_2(0L, ca.e_2.D(16), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile16ToTablet16: Q_2 = Q_2(0L, ca.e_2.D(16), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile12ToTablet16: Q_2 = Q_2(0L, ca.e_2.D(12), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile14ToTablet14: Q_2 = Q_2(0L, ca.e_2.D(14), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile14ToTablet18: Q_2 = Q_2(0L, ca.e_2.D(14), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile14ToTablet24: Q_2 = Q_2(0L, ca.e_2.D(14), null, null, 0L, null, 0, 0L, 16777213),
    val textSizeMobile24ToTablet24: Q_2 = Q_2(0L, ca.e_2.D(24), null, null, 0L, null, 0, 0L, 16777213),

    // Progress indicator
    val progressIndicatorSizeMobile70ToTablet123: f_2 = f_2(70f),
    val progressIndicatorThicknessMobile10ToTablet18: f_2 = f_2(10f),

    // Circle point
    val circlePointMobileWrapContentToTablet34: f_2 = f_2(22f),

    // Enable background
    val enableBackgroundMobile128ToTablet201: f_2 = f_2(128f),
    val enableButtonMobile0ToTablet267: f_2 = f_2(0f),

    // Prayer item
    val prayerItemHeightMobile64ToTablet80: f_2 = f_2(64f),
    val prayerItemMarginBottomMobile8ToTablet16: f_2 = f_2(8f),
    val prayerItemMarginEndMobile8ToTablet24: f_2 = f_2(8f),
    val prayerItemPaddingStartMobile8ToTablet12: f_2 = f_2(8f),

    // Alarm
    val alarmIconSizeMobileWrapContentToTablet24: f_2 = f_2(20f),

    // Prayer cell
    val prayerCellTitleSize: Q_2 = Q_2(0L, ca.e_2.D(14), null, null, 0L, null, 0, 0L, 16777213),

    // Empty state
    val emptyStateImageSizeMobile165ToTablet260: f_2 = f_2(165f),

    // Various
    val mobile16ToTablet27: f_2 = f_2(16f),
    val buttonHeightMobile56ToTablet60: f_2 = f_2(56f),
)
