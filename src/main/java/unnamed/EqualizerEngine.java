package unnamed;

import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.DynamicsProcessing;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Build;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The audio effects of the effects service on one audio session (0: the global output mix): the
 * band equalizer (DynamicsProcessing pre-EQ where DeviceSettings allows it, else Equalizer), bass
 * boost, virtualizer, reverb preset and loudness. Band levels are in dB, strengths 0..1000, the
 * loudness gain in mB. isEnabled switches the equalizer, bass boost and virtualizer together.
 */
public class EqualizerEngine {
    /** Centre frequencies (Hz) of the bands, used as the pre-EQ cut-offs. */
    public static final float[] cutoffFrequencies = {31f, 62f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f};

    public boolean isEnabled;
    public boolean isServiceOwned;
    public Context context;
    /** While set, level changes refuse the main thread. */
    public boolean lockEnabled;
    public ReentrantLock lock;
    public int[] bandLevels = new int[5];
    public int bassBoostStrength;
    public boolean bassBoostEnabled = true;
    public int virtualizerStrength;
    public boolean virtualizerEnabled = true;
    /** The applied built-in preset (0: the stored band levels), or the reverb preset in reverbMode. */
    public short presetIndex;
    public boolean presetActive;
    public boolean reverbMode;
    public int audioSessionId;
    public int defaultGain = 1000;
    public int lastTargetGain;
    /** Whether the loudness gain is applied. */
    public boolean gainEnabled;

    public Equalizer equalizer;
    public DynamicsProcessing dynamicsProcessing;
    public DynamicsProcessing.Eq preEq;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public PresetReverb presetReverb;
    public LoudnessEnhancer loudnessEnhancer;

    /** Whether the effects can be rebuilt on the output mix when playback starts. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 28;
    }

    /** Reads the band levels stored for the current band count. */
    public synchronized void refreshSettings() {
        bandLevels = EqBandStore.loadBandLevels(context, bandLevels.length);
    }

    /** True while the effects are on, as told to the players. */
    public boolean isReady() {
        return isEnabled;
    }

    /** 0 while the effects sit on the global output mix, 1 on a player's own session. */
    public int getMode() {
        return audioSessionId == 0 ? 0 : 1;
    }

    /**
     * Creates the effects on audioSessionId and applies the current levels and switches, or
     * releases them.
     */
    public synchronized void setActive(boolean active) {
        release();
        if (!active) {
            return;
        }
        try {
            if (DeviceSettings.getInstance().enabled) {
                DynamicsProcessing.Config config = new DynamicsProcessing.Config.Builder(
                        DynamicsProcessing.VARIANT_FAVOR_FREQUENCY_RESOLUTION, 2, true, bandLevels.length,
                        false, 0, false, 0, false).build();
                dynamicsProcessing = new DynamicsProcessing(Integer.MAX_VALUE, audioSessionId, config);
                preEq = dynamicsProcessing.getPreEqByChannelIndex(0);
                for (int band = 0; band < bandLevels.length; band++) {
                    preEq.getBand(band).setCutoffFrequency(cutoffFrequencies[
                            (2 * band + 1) * cutoffFrequencies.length / (2 * bandLevels.length)]);
                }
            } else {
                equalizer = new Equalizer(Integer.MAX_VALUE, audioSessionId);
            }
            for (int band = 0; band < bandLevels.length; band++) {
                applyBandLevel(band, bandLevels[band]);
            }
            bassBoost = new BassBoost(Integer.MAX_VALUE, audioSessionId);
            virtualizer = new Virtualizer(Integer.MAX_VALUE, audioSessionId);
            applyEnabled(isEnabled);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Logger2.record(e);
        }
    }

    /** Switches the equalizer, bass boost and virtualizer on or off together. */
    public synchronized void applyEnabled(boolean enabled) {
        isEnabled = enabled;
        bassBoostEnabled = enabled;
        virtualizerEnabled = enabled;
        setPrimary(enabled);
        setSecondary(enabled);
        setTertiary(enabled);
        if (loudnessEnhancer != null) {
            loudnessEnhancer.setEnabled(enabled);
        }
    }

    /** Sets band to level dB, on the effect when there is one. */
    public synchronized void applyBandLevel(int band, int level) {
        bandLevels[band] = level;
        if (preEq != null && dynamicsProcessing != null) {
            DynamicsProcessing.EqBand eqBand = preEq.getBand(band);
            eqBand.setGain(level);
            dynamicsProcessing.setPreEqBandAllChannelsTo(band, eqBand);
        } else if (equalizer != null && band < equalizer.getNumberOfBands()) {
            equalizer.setBandLevel((short) band, (short) (level * 100));
        }
    }

    public boolean isPrimary() {
        AudioEffect effect = dynamicsProcessing != null ? dynamicsProcessing : equalizer;
        return effect != null && effect.getEnabled();
    }

    public void setPrimary(boolean enabled) {
        AudioEffect effect = dynamicsProcessing != null ? dynamicsProcessing : equalizer;
        if (effect != null) {
            effect.setEnabled(enabled);
        }
    }

    public boolean isSecondary() {
        return bassBoost != null && bassBoost.getEnabled();
    }

    public void setSecondary(boolean enabled) {
        if (bassBoost != null) {
            bassBoost.setEnabled(enabled);
            bassBoost.setStrength((short) (enabled ? bassBoostStrength : 0));
        }
    }

    public boolean isTertiary() {
        return virtualizer != null && virtualizer.getEnabled();
    }

    public void setTertiary(boolean enabled) {
        if (virtualizer != null) {
            virtualizer.setEnabled(enabled);
            virtualizer.setStrength((short) (enabled ? virtualizerStrength : 0));
        }
    }

    /** Moves the effects to a player's audio session. */
    public synchronized void setSessionId(int sessionId) {
        if (sessionId != audioSessionId) {
            audioSessionId = sessionId;
            setActive(true);
        }
    }

    /** Switches the loudness gain on or off; the last target gain is kept. */
    public synchronized void setEnabled(boolean enabled) {
        gainEnabled = enabled;
        if (loudnessEnhancer != null) {
            loudnessEnhancer.setTargetGain(enabled ? lastTargetGain : 0);
        }
    }

    /** Creates the loudness enhancer on sessionId if needed and sets its target gain in mB. */
    public synchronized void applyGain(int sessionId, int gain, boolean enabled) {
        try {
            if (loudnessEnhancer == null) {
                loudnessEnhancer = new LoudnessEnhancer(sessionId);
            }
            lastTargetGain = gain;
            loudnessEnhancer.setTargetGain(gainEnabled ? gain : 0);
            loudnessEnhancer.setEnabled(enabled);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Logger2.record(e);
        }
    }

    /** Releases every effect. */
    public synchronized void release() {
        AudioEffect[] effects = {equalizer, dynamicsProcessing, bassBoost, virtualizer, presetReverb, loudnessEnhancer};
        for (AudioEffect effect : effects) {
            if (effect != null) {
                effect.release();
            }
        }
        equalizer = null;
        dynamicsProcessing = null;
        preEq = null;
        bassBoost = null;
        virtualizer = null;
        presetReverb = null;
        loudnessEnhancer = null;
    }
}
