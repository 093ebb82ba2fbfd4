/*
 * Builds the bodies of two download bottom sheets, one for a whole chapter and one for a
 * selection. Each function captures the caller's modifier, colours and typography and returns a
 * composable lambda. Resources are only read when that lambda runs inside a composition. Each
 * sheet is a centred column with a heading, a description, a full-width accent button wired to
 * onPrimaryClick and a text link without a ripple wired to onSecondaryClick.
 */
package app.downloadaudio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.AppTypography
import app.util.noRippleClickable
import com.melvanex.quran.R

/**
 * The caller's modifier comes first and the padding last, so the rounded background and the 1dp
 * border cover the whole card and the 24dp inset applies only to the content.
 */
internal fun downloadChapterSheetContent(
	modifier: Modifier,
	colors: AppColors,
	typography: AppTypography,
	onPrimaryClick: () -> Unit,
	onSecondaryClick: () -> Unit
): @Composable () -> Unit = {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.background(
				color = colors.surface,
				shape = RoundedCornerShape(5.dp)
			)
			.border(1.dp, u0.p_2.f, RoundedCornerShape(5.dp))
			.padding(24.dp),
		verticalArrangement = Arrangement.spacedBy(16.dp),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// contentDescription is null, so screen readers skip this decorative icon.
		Icon(
			painter = painterResource(R.drawable.ic_offline_download_24),
			contentDescription = null,
			tint = colors.accent,
			modifier = Modifier.size(48.dp)
		)
		Text(
			text = stringResource(R.string.download_whole_chapter),
			fontFamily = AppFonts.bold,
			style = typography.title,
			textAlign = TextAlign.Center,
			color = colors.text,
			modifier = Modifier.fillMaxWidth()
		)
		Text(
			text = stringResource(R.string.download_this_chapter),
			fontFamily = AppFonts.regular,
			style = typography.bodySmall,
			textAlign = TextAlign.Center,
			color = colors.secondaryText,
			modifier = Modifier.fillMaxWidth()
		)
		// With the 16dp spacedBy gaps on both sides, this leaves 16 + 8 + 16 = 40dp between the
		// description and the button.
		Spacer(modifier = Modifier.height(8.dp))
		// The button is 56dp tall and full width, uses the accent colours, and calls
		// onPrimaryClick directly.
		Button(
			onClick = onPrimaryClick,
			modifier = Modifier
				.fillMaxWidth()
				.height(56.dp),
			shape = RoundedCornerShape(8.dp),
			colors = ButtonDefaults.buttonColors(
				containerColor = colors.accent,
				contentColor = colors.onAccent
			)
		) {
			Text(
				text = stringResource(R.string.download_all),
				fontFamily = AppFonts.bold,
				style = typography.label
			)
		}
		// The padding comes after the click modifier, so the 8dp above and below the text is also
		// tappable.
		Text(
			text = stringResource(R.string.fetching_audio_for_whole_chapter),
			fontFamily = AppFonts.medium,
			style = typography.label,
			color = colors.text,
			modifier = Modifier
				.noRippleClickable(onSecondaryClick)
				.padding(vertical = 8.dp)
		)
	}
}

/**
 * Unlike the chapter sheet, this sheet has no border or icon and uses 16dp padding.
 * CenterVertically centres the children if the column is given more height than they need.
 */
internal fun downloadSelectionSheetContent(
	modifier: Modifier,
	colors: AppColors,
	typography: AppTypography,
	onPrimaryClick: () -> Unit,
	onSecondaryClick: () -> Unit
): @Composable () -> Unit = {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.background(
				color = colors.surface,
				shape = RoundedCornerShape(5.dp),
			)
			.padding(16.dp),
		verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// The 8dp top padding adds to the card's own 16dp padding above the headline.
		Text(
			text = stringResource(R.string.download_selection_title),
			fontFamily = AppFonts.medium,
			style = typography.headline,
			textAlign = TextAlign.Center,
			lineHeight = 32.sp,
			color = colors.text,
			modifier = Modifier.padding(top = 8.dp)
		)
		// The text is drawn at half the alpha of the main text colour, and the 8dp bottom padding
		// plus the 16dp gap leaves 24dp above the button.
		Text(
			text = stringResource(R.string.download_selection_description),
			fontFamily = AppFonts.regular,
			style = typography.body,
			textAlign = TextAlign.Center,
			lineHeight = 21.sp,
			color = colors.text.copy(alpha = 0.5F),
			modifier = Modifier
				.fillMaxWidth()
				.padding(bottom = 8.dp),
		)

		// This button uses the same size, shape and colours as the chapter sheet's primary button.
		Button(
			onClick = onPrimaryClick,
			modifier = Modifier
				.fillMaxWidth()
				.height(56.dp),
			shape = RoundedCornerShape(8.dp),
			colors = ButtonDefaults.buttonColors(
				containerColor = colors.accent,
				contentColor = colors.onAccent
			)
		) {
			Text(
				text = stringResource(R.string.download_selection_start),
				fontFamily = AppFonts.bold,
				style = typography.label
			)
		}
		// Both paddings sit inside the tappable area, which grows the link's touch target by 8dp
		// on top and 16dp below.
		Text(
			text = stringResource(R.string.download_selection_hint),
			fontFamily = AppFonts.medium,
			style = typography.label,
			color = colors.text,
			modifier = Modifier
				.noRippleClickable(onSecondaryClick)
				.padding(top = 8.dp, bottom = 16.dp)
		)
	}
}
