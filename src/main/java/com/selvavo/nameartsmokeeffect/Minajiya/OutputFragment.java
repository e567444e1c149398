package com.selvavo.nameartsmokeeffect.Minajiya;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvavo.nameartsmokeeffect.Alvaae.Rosanne;
import com.selvavo.nameartsmokeeffect.Mia.Utils;
import com.selvavo.nameartsmokeeffect.Mia.AppPreferences;
import com.selvavo.nameartsmokeeffect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The name art: the effect chosen in the grid (PipId) with the typed text (FrameId) over it, and
 * Save, which writes the picture as a PNG into the work folder that Jadeaw lists.
 */
public class OutputFragment extends Fragment implements View.OnClickListener {
    FrameLayout FL_NameArt;

    public OutputFragment() {
    }

    /**
     * This is the app-specific external folder "MyWork". Android creates it if it is missing and
     * removes it when the app is uninstalled.
     */
    public static File getWorkFolder(Context context) {
        return context.getExternalFilesDir("MyWork");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_output, container, false);
        AppPreferences appPrefs = new AppPreferences(getActivity());
        FL_NameArt = (FrameLayout) rootView.findViewById(R.id.FL_NameArt);
        ImageView imgEffect = (ImageView) rootView.findViewById(R.id.imgEffect);
        TextView txtName = (TextView) rootView.findViewById(R.id.txtName);
        try {
            // The effect at the index of the chosen preview, as PreviewFragment's adapter pairs them.
            String[] files = getResources().getAssets().list("effect");
            // PipId must be a decimal index within the "effect" listing. For example, PipId "3"
            // selects files[3].
            imgEffect.setImageBitmap(Utils.getBitmapFromAsset("effect/" + files[Integer.parseInt(appPrefs.getPipId())], getActivity()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // FrameId holds the text typed on CreateFragment.
        txtName.setText(appPrefs.getFrameId());
        rootView.findViewById(R.id.txtSave).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The bitmap takes FL_NameArt's laid-out size in pixels, so a zero width or height makes
        // createBitmap throw. ARGB_8888 uses 4 bytes per pixel: 1080 x 1080 is 4,665,600 bytes,
        // about 4.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(FL_NameArt.getWidth(), FL_NameArt.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the whole frame, so the effect image and the text land in one picture.
        FL_NameArt.draw(new Canvas(bitmap));
        // The file is named after the current time in milliseconds. Two saves in the same
        // millisecond write to the same file.
        File file = new File(getWorkFolder(getActivity()), System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream whether or not the write succeeds.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The toast appears unless opening or writing the file throws.
            Toast.makeText(getActivity(), "Saved to My Work", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back while the name art shows: returns to the text screen.
     */
    public static void ManageBackPrace() {
        // Pops the newest back stack entry, the transaction that opened this screen.
        Rosanne.activity.getSupportFragmentManager().popBackStack();
    }
}
