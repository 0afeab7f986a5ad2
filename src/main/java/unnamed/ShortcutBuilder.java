/*
 * Builds a launcher install-shortcut broadcast. The constructor creates a single intent, each
 * fluent setter adds an extra to it, and send broadcasts it through the stored context. The static
 * helpers chain icon, name and a browsable view target for a URI in one call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class ShortcutBuilder {
	public static void installShortcutWithResource(Context context,
			int iconResId, String title, Uri targetUri) {
		new ShortcutBuilder(context).setIconResource(iconResId).setName(title)
				.setTargetUri(targetUri).send();
	}

	public static void installShortcutWithBitmap(Context context,
			Bitmap iconBitmap, String title, Uri targetUri) {
		new ShortcutBuilder(context).setIconBitmap(iconBitmap).setName(title)
				.setTargetUri(targetUri).send();
	}

	public static Intent createViewIntent(Uri uri){
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		return intent;
	}

	private Context context;
	private Intent shortcutIntent;

	public ShortcutBuilder(Context context) {
		this.context = context;
		shortcutIntent = createBaseIntent();
	}

	/**
	 * The duplicate extra is false, asking the launcher not to create a duplicate shortcut.
	 */
	protected Intent createBaseIntent() {
		Intent intent = new Intent();
		intent.putExtra("duplicate", false);
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		return intent;
	}

	/**
	 * Returns the live intent, so later setter calls still change it.
	 */
	public Intent getIntent() {
		return shortcutIntent;
	}

	public ShortcutBuilder setTargetIntent(Intent targetIntent) {
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
		return this;
	}

	public ShortcutBuilder setTargetUri(Uri targetUri) {
		return setTargetIntent(createViewIntent(targetUri));
	}

	public ShortcutBuilder setName(String name) {
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		return this;
	}

	/**
	 * Resolves the resource id against the context into a package and resource name that the
	 * launcher can load.
	 */
	public ShortcutBuilder setIconResource(int iconResId) {
		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(
				context, iconResId);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				iconResource);
		return this;
	}

	public ShortcutBuilder setIconBitmap(Bitmap icon) {
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		return this;
	}

	/**
	 * Can be called again; each call rebroadcasts the same intent.
	 */
	public void send() {
		context.sendBroadcast(shortcutIntent);
	}
}
