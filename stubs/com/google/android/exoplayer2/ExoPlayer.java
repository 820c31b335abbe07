// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core, not served): only the type an IMA request may carry.
package com.google.android.exoplayer2;

public interface ExoPlayer {
}
