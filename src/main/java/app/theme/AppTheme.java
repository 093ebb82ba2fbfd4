/*
 * Builds the app's Compose theme. provideTheme reads the current Context and uses a boolean
 * resource to pick a ResponsiveDimensions set. It builds a nineteen-colour palette from colour
 * resources and theme attributes, and six text styles from the font families loaded once at class
 * initialisation. These values, plus a fresh ObserveMarkers, are provided through the palette
 * local and the two locals declared here. The content then runs inside a ScreenLambda that carries
 * the text styles and an adjusted PageData.
 */
package app.theme;

import shape.DownloadAudioRepository;
import shape.LayoutIds;

import app.paymentsheet.composables.PlaybackState;

import typeface.ProgressType;

import material.LocalPageData;
import material.NavDestination;
import material.PageData;

import text.TestCallback;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import runtime.Composer2;
import runtime.ComposerImpl;
import runtime.CompositionLocal;
import runtime.ProvidableCompositionLocal;
import runtime.ProvidedValue;
import runtime.RecomposeScope;

import font.FontFamily;

import lambdas.ComposableLambdas;
import lambdas.ContentLambda;

import graphics.ColorBlack;
import graphics.ViewRectKt;

import units.TextUnits;

import compat.ContextColors;

import defaults.DefaultValueFactory;

/**
 * Holds only static members, and provideTheme is its one method.
 */
public abstract class AppTheme {

    /**
     * Font families loaded once when the class initialises and shared by every call; title,
     * subtitle, body and caption feed the text styles built in provideTheme.
     */
    public static final FontFamily titleStyle = ProgressType.fontFamily(android.support.v4.media.session.b_2.e(2131296280));
    public static final FontFamily subtitleStyle = ProgressType.fontFamily(android.support.v4.media.session.b_2.e(2131296278));
    public static final FontFamily bodyStyle = ProgressType.fontFamily(android.support.v4.media.session.b_2.e(2131296279));
    public static final FontFamily captionStyle = ProgressType.fontFamily(android.support.v4.media.session.b_2.e(2131296281));
    public static final FontFamily labelStyle = ProgressType.fontFamily(android.support.v4.media.session.b_2.e(2131296277));

    /**
     * provideTheme puts a new ObserveMarkers instance into this local each time the theme body
     * composes.
     */
    public static final CompositionLocal LocalObserveMarkers = new CompositionLocal(new DefaultValueFactory(5));

    /**
     * provideTheme puts the ResponsiveDimensions chosen from the boolean resource into this local.
     */
    public static final CompositionLocal LocalResponsiveDimensions = new CompositionLocal(new DefaultValueFactory(6));

    /**
     * Provides the palette, the markers and the screen-size dependent dimensions as
     * composition locals and shows the content with the theme's shapes and text styles.
     */
    public static final void provideTheme(ContentLambda content, Composer2 composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-245329668);
        // If bits 2 and 4 of flags are clear, 4 or 2 is ORed in depending on the check on content.
        // For example, flags 0 becomes 4 or 2, while flags 6 passes through unchanged.
        int changed = (flags & 6) == 0 ? (composerImpl.i(content) ? 4 : 2) | flags : flags;
        // The skip path is taken only when the low two bits of changed equal 2 and
        // composerImpl.x() also holds. Changed 2 gives 2 & 3 = 2, but changed 4 gives 4 & 3 = 0,
        // so the body always runs.
        if (((changed & 3) == 2) && composerImpl.x()) {
            composerImpl.N();
        } else {
            // The value read is cast to Context, so it must hold one. It supplies the resources,
            // colours and theme attributes used below.
            Context context1 = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            // The boolean resource chooses between a fixed dimension set and one built with null
            // and zero arguments.
            boolean isSw600dp = context1.getResources().getBoolean(2131034118);
            ResponsiveDimensions responsiveDimensions;
            if (isSw600dp) {
                // Eleven text styles that set only a font size, in constructor order 24, 28, 28,
                // 32, 18, 16, 14, 18, 24, 24 and 16 sp. Every argument is positional, so
                // reordering one changes which dimension it sets.
                Object defaultStyle = TestCallback.Default;
                long size1 = TextUnits.sp(24);
                TestCallback testCallback1 = new TestCallback(0L, size1, null, null, 0L, null, 0, 0L, 16777213);
                long size2 = TextUnits.sp(28);
                TestCallback testCallback2 = new TestCallback(0L, size2, null, null, 0L, null, 0, 0L, 16777213);
                long size3 = TextUnits.sp(28);
                TestCallback testCallback3 = new TestCallback(0L, size3, null, null, 0L, null, 0, 0L, 16777213);
                long size4 = TextUnits.sp(32);
                TestCallback testCallback4 = new TestCallback(0L, size4, null, null, 0L, null, 0, 0L, 16777213);
                long size5 = TextUnits.sp(18);
                TestCallback testCallback5 = new TestCallback(0L, size5, null, null, 0L, null, 0, 0L, 16777213);
                long size6 = TextUnits.sp(16);
                TestCallback testCallback6 = new TestCallback(0L, size6, null, null, 0L, null, 0, 0L, 16777213);
                long size7 = TextUnits.sp(14);
                TestCallback testCallback7 = new TestCallback(0L, size7, null, null, 0L, null, 0, 0L, 16777213);
                long size8 = TextUnits.sp(18);
                TestCallback testCallback8 = new TestCallback(0L, size8, null, null, 0L, null, 0, 0L, 16777213);
                long size9 = TextUnits.sp(24);
                TestCallback testCallback9 = new TestCallback(0L, size9, null, null, 0L, null, 0, 0L, 16777213);
                long size10 = TextUnits.sp(24);
                TestCallback testCallback10 = new TestCallback(0L, size10, null, null, 0L, null, 0, 0L, 16777213);
                // The same 24f value is passed in two positions of the constructor below.
                float dimension24 = (float) 24;
                long size11 = TextUnits.sp(16);
                TestCallback testCallback11 = new TestCallback(0L, size11, null, null, 0L, null, 0, 0L, 16777213);
                responsiveDimensions = new ResponsiveDimensions(testCallback1, testCallback2, testCallback3, testCallback4, testCallback5, testCallback6, testCallback7, testCallback8, testCallback9, testCallback10, 123, 18, 34, 201, 267, 80, 16, dimension24, 12, dimension24, testCallback11, 260, 27, 60, 65);
            } else {
                // Every value argument is null or zero here, and the last argument differs from
                // the 65 passed in the other branch.
                responsiveDimensions = new ResponsiveDimensions(null, null, null, null, null, null, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 0.0f, 0.0f, 0.0f, 67108863);
            }
            ProvidableCompositionLocal compositionLocal = ThemeAttrs.palette;
            composerImpl.T(2094165499);
            // Colours enter the palette constructor positionally: two colour resources around
            // opaque black and black at 0.8 alpha, then thirteen theme attributes with the
            // platform colorBackground and textColor among them. Each attribute resolves against
            // this Context's theme, so another Context yields another palette.
            long resourceColor1 = ViewRectKt.toColor(ContextColors.getColor(context1, 2131099777));
            long baseColor = ColorBlack.BASE;
            // At 0.8 alpha the base black stays 80 percent opaque, so what lies beneath shows
            // through at 20 percent.
            long translucentColor = ColorBlack.withAlpha(0.8f, baseColor);
            long resourceColor2 = ViewRectKt.toColor(ContextColors.getColor(context1, 2131101096));
            long attrColor1 = ThemeAttrs.resolveColorAttr(context1, 2130969418);
            long attrColor2 = ThemeAttrs.resolveColorAttr(context1, 2130969564);
            long attrColor3 = ThemeAttrs.resolveColorAttr(context1, 2130969227);
            long attrColor4 = ThemeAttrs.resolveColorAttr(context1, 2130970109);
            long attrColor5 = ThemeAttrs.resolveColorAttr(context1, 2130970110);
            long attrColor6 = ThemeAttrs.resolveColorAttr(context1, 2130969413);
            long backgroundColor = ThemeAttrs.resolveColorAttr(context1, android.R.attr.colorBackground);
            long textColor = ThemeAttrs.resolveColorAttr(context1, android.R.attr.textColor);
            long attrColor7 = ThemeAttrs.resolveColorAttr(context1, 2130969956);
            long attrColor8 = ThemeAttrs.resolveColorAttr(context1, 2130968917);
            long attrColor9 = ThemeAttrs.resolveColorAttr(context1, 2130969229);
            long attrColor10 = ThemeAttrs.resolveColorAttr(context1, 2130969228);
            long attrColor11 = ThemeAttrs.resolveColorAttr(context1, 2130969652);
            long attrColor12 = ThemeAttrs.resolveColorAttr(context1, 2130969230);
            long attrColor13 = ThemeAttrs.resolveColorAttr(context1, 2130970087);
            Object value = new ButtonClickListener(resourceColor1, baseColor, translucentColor, resourceColor2, attrColor1, attrColor2, attrColor3, attrColor4, attrColor5, attrColor6, backgroundColor, textColor, attrColor7, attrColor8, attrColor9, attrColor10, attrColor11, attrColor12, attrColor13);
            composerImpl.p(false);
            // Six text styles, each setting size and font family: 16 and 14 sp title, 22 and 18 sp
            // body, 16 sp caption and 14 sp subtitle. NavDestination receives them in the order
            // body, title, caption, subtitle.
            long size12 = TextUnits.sp(16);
            Object defaultStyle = TestCallback.Default;
            TestCallback testCallback12 = new TestCallback(0L, size12, null, titleStyle, 0L, null, 0, 0L, 16777181);
            long size13 = TextUnits.sp(14);
            TestCallback testCallback13 = new TestCallback(0L, size13, null, titleStyle, 0L, null, 0, 0L, 16777181);
            long size14 = TextUnits.sp(22);
            FontFamily fontFamily = bodyStyle;
            TestCallback testCallback14 = new TestCallback(0L, size14, null, fontFamily, 0L, null, 0, 0L, 16777181);
            long size15 = TextUnits.sp(18);
            TestCallback testCallback15 = new TestCallback(0L, size15, null, fontFamily, 0L, null, 0, 0L, 16777181);
            long size16 = TextUnits.sp(16);
            FontFamily fontFamily1 = captionStyle;
            TestCallback testCallback16 = new TestCallback(0L, size16, null, fontFamily1, 0L, null, 0, 0L, 16777181);
            long size17 = TextUnits.sp(14);
            FontFamily fontFamily2 = subtitleStyle;
            NavDestination navDestination = new NavDestination(testCallback14, testCallback15, testCallback12, testCallback13, testCallback16, new TestCallback(0L, size17, null, fontFamily2, 0L, null, 0, 0L, 16777181), 18751);
            // Derives a PageData from the one currently provided: first and last carry over, and
            // the three middle entries become 8, 10 and 16.
            PageData pageData = (PageData) composerImpl.k(LocalPageData.local);
            DownloadAudioRepository spacing8 = LayoutIds.of(8);
            DownloadAudioRepository spacing10 = LayoutIds.of(10);
            DownloadAudioRepository spacing16 = LayoutIds.of(16);
            shape.PageColors pageColors = pageData.first;
            // The array holds palette, markers and dimensions in that order, and all three are
            // visible to the content lambda provided below.
            ProvidedValue[] providedValueArr = new ProvidedValue[3];
            Object colors = value;
            PageData pageData2 = new PageData(pageColors, spacing8, spacing10, spacing16, pageData.last);
            providedValueArr[0] = ThemeAttrs.palette.a(colors);
            ObserveMarkers observeMarkers = new ObserveMarkers();
            providedValueArr[1] = LocalObserveMarkers.a(observeMarkers);
            providedValueArr[2] = LocalResponsiveDimensions.a(responsiveDimensions);
            // The content is wrapped in a ScreenLambda with the derived PageData and text styles,
            // so it runs inside the three provided locals.
            runtime.ComposeSupport.provideLocals(providedValueArr, ComposableLambdas.composableLambda(1025852476, new app.callbacks.ScreenLambda(pageData2, navDestination, content, 6), composerImpl), composerImpl, 56);
        }
        // When a recompose scope exists, a PlaybackState holding the caller's original flags (not
        // changed) and the same content is stored on it.
        RecomposeScope scope = composerImpl.r();
        if (scope != null) {
            scope.d = new PlaybackState(flags, 18, content);
        }
    }
}
