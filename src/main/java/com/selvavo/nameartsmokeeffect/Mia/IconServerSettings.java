package com.selvavo.nameartsmokeeffect.Mia;

import android.content.Context;

import com.selvavo.nameartsmokeeffect.King.Dashyh.PromotedApps;
import com.selvavo.nameartsmokeeffect.R;

/**
 * Sets the promoted-app icons' base address from the settings resource. The two String arguments
 * are not used.
 */
public class IconServerSettings {

    public static void load(String hash, String mode, Context context) {
        // The two resources are joined with nothing between them. The adapters append each icon
        // name to this base.
        PromotedApps.PreviewURL = context.getString(R.string.server_url) + context.getString(R.string.icons_path);
    }
}
