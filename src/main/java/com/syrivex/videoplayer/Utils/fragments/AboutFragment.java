/*
 * Builds an about screen from a view binding and wires its rows to actions. The MP3 converter row
 * opens its activity only after an interstitial finishes, and the share row sends a plain-text
 * recommendation through a chooser. The rate and privacy rows open web pages with ACTION_VIEW, and
 * a fixed version label is shown. The binding is created in onCreateView and must exist before
 * onViewCreated attaches the listeners.
 */
package com.syrivex.videoplayer.Utils.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syrivex.videoplayer.Utils.videoplayer.ads.AdCompletionListener;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.Mp3ConvoterActivity;

import app.binding.FragmentMeBinding;

public class AboutFragment extends Fragment {
    /**
     * Set in onCreateView and read only in onViewCreated, which the fragment lifecycle calls after
     * it.
     */
    FragmentMeBinding binding;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.linearMp3Converter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation is deferred into onAdCompleted, so the converter screen opens only
                // when the ad helper reports completion; the cast assumes the host is an
                // AppCompatActivity.
                AdLoader.showInterstitial((androidx.appcompat.app.AppCompatActivity) getActivity(), new AdCompletionListener() {
                    @Override
                    public void onAdCompleted() {
                        startActivity(new Intent(getActivity(), Mp3ConvoterActivity.class));
                    }
                });

            }
        });
        binding.linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i;
                try {
                    i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Sample Media App");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.example.mediaapp" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // Any exception from building or launching the chooser, such as no app
                    // handling ACTION_SEND, is dropped and the tap does nothing.
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception ignored) {

                }

            }
        });

        binding.linRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The store page is addressed by this app's own package name, read at run
                    // time, while the share text uses a fixed id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                } catch (Exception ex) {

                }

            }
        });
        binding.linearPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mediaapp.example/home")));

            }
        });
        // The label is a fixed string and is not read from the package info.
        binding.versionApp.setText("Version 11.0");


    }
}
