/*
 * Holds fixed color constants and a composable PaymentButton that draws a button through u_2.b.
 * PaymentButton first folds its changed and defaults masks into a dirty mask and skips the body
 * when that mask and the composer allow. Otherwise it resolves the style and colors and emits the
 * button, with content wrapped in ContentLambda kind 0. Both paths end by registering a
 * ComposableLambdaAdapter on the restart scope when one exists.
 */
package ui.compose;

import U.c0_2;

import b0.q_2;
import b0.t0_2;

import oa.m;
import oa.n_2;
import oa.p_2;
import oa.r_2;
import oa.u_2;

import u0.F_2;

abstract public class PaymentButtonTheme
{
	static public final long colorA = F_2.d(4279703319L);
	static public final long colorB = F_2.d(4280690214L);
	static public final long colorC = F_2.d(4282400832L);
	static public final long colorD = F_2.d(4285558896L);
	static public final long colorE = F_2.d(4288914339L);
	static public final long colorF = F_2.d(4292138196L);
	static public final long colorG = F_2.d(4293256677L);
	static public final long colorH = F_2.d(4294309365L);
	static public final long white = F_2.d(4294967295L);
	static public final long colorJ = F_2.d(4278216245L);
	static public final long colorK = F_2.d(4278231893L);
	static public final long colorL = F_2.d(4278244975L);
	static public final long colorM = F_2.d(4290777660L);
	static public final long colorN = F_2.d(4293269831L);
	static public final long colorO = F_2.d(4294593127L);
	static public final long defaultContainer = colorA;
	static public final long defaultContent = white;
	
	public static final void PaymentButton(m style, j0.c_2 content, b0.m composer, int changed, int defaults)
	{
		q_2 composerImpl = (q_2)composer;
		composerImpl.V(-896902563);
		// Bit 0 of the defaults mask means the style argument was omitted
		int styleDefault = defaults & 1;
		int dirty;
		m currentStyle;
		// When style is omitted, dirty gets both style bits (6), and the passed value is kept only
		// until the body swaps in Borderless.
		if(styleDefault != 0)
		{
			dirty = changed | 6;
			currentStyle = style;
		}
		else if((changed & 6) == 0)
		{
			currentStyle = style;
			// If the caller supplied no style bits, the answer from g(style) is recorded as 4 when
			// true and 2 when false; the content check below works the same way with 32 and 16.
			dirty = changed | (composerImpl.g(style) ? 4 : 2);
		}
		else
		{
			currentStyle = style;
			dirty = changed;
		}
		if((changed & 0x30) == 0)
		{
			dirty |= composerImpl.i(content) ? 32 : 16;
		}
		// Mask 0x13 keeps bits 0, 1 and 4, so only 2|16 = 18 qualifies, meaning both checks gave
		// the lower answer and bit 0 is clear; a dirty of 4|16 masks to 16 and runs the body.
		if((dirty & 0x13) == 18 && composerImpl.x())
		{
			composerImpl.N();
		}
		else
		{
			if(styleDefault != 0)
			{
				currentStyle = m.Borderless;
			}
			n_2 defaultColors = r_2.a;
			// The boolean a of the current z6.b_2.u value chooses between the two r_2 base
			// palettes.
			n_2 baseColors = z6.b_2.u(composerImpl).a ? r_2.b : r_2.a;
			long mainColor = z6.b_2.u(composerImpl).c;
			long contentColor = z6.b_2.u(composerImpl).m;
			long hintColor = z6.b_2.u(composerImpl).o;
			long lineColor = z6.b_2.u(composerImpl).f;
			n_2 colors = n_2.a(baseColors, mainColor, z6.b_2.u(composerImpl).c, lineColor, contentColor, 0L, hintColor, 0L, c0_2.a(baseColors.i, z6.b_2.u(composerImpl).g, z6.b_2.u(composerImpl).r, 8126), 176);
			float strokeWidth = r_2.c.c;
			// Shifting dirty left by 12 and masking with 0xe000 moves bits 1 to 3 into bits 13 to
			// 15, so a dirty of 4 becomes 0x4000, which is then merged with the constant 0xc00000.
			u_2.b(colors, new p_2(12.0F, 24.0F, strokeWidth), r_2.d, null, currentStyle, r_2.p, r_2.r, j0.h_2.d(-1570603149, new ContentLambda(content, 0), composerImpl), composerImpl, 0xc00000 | dirty << 12 & 0xe000, 0);
		}
		// The adapter gets the original changed and defaults, so a rerun recomputes the dirty bits
		// and, when defaults bit 0 is set, swaps in Borderless again.
		t0_2 scope = composerImpl.r();
		if(scope != null)
		{
			// Restarts this composable with the same arguments on recomposition
			scope.d = new ComposableLambdaAdapter(currentStyle, content, changed, defaults, 0);
		}
	}
}
