package unnamed;

import android.media.audiofx.DynamicsProcessing;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.fenvaro.equalizer10.service.EQService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

public final class EqualizerServiceStub extends Binder implements EqSession {
    public static final int NO_FLAGS = 0;
    public WeakReference serviceRef;

    @Override
    public final void setBassStrength(int i) {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            eQService.setBassBoostLevel(i);
        }
    }

    @Override
    public final void setLoudnessGain(int i) {
        if (Checks.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
            throw new RuntimeException("Do not call from the main thread");
        }
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            if (Checks.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                throw new RuntimeException("Do not call from the main thread");
            }
            EqualizerEngine equalizerEngine2 = eQService.audioEffect;
            if (equalizerEngine2 == null) {
                Checks.throwUninitializedProperty("eqAudioEffect");
                throw null;
            }
            synchronized (equalizerEngine2) {
                if (equalizerEngine2.strictThreading) {
                    if (Checks.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                        throw new RuntimeException("Do not call from the main thread");
                    }
                }
                try {
                    ReentrantLock reentrantLock = equalizerEngine2.lock;
                    if (reentrantLock != null) {
                        reentrantLock.lock();
                    }
                    LoudnessEnhancer loudnessEnhancer = equalizerEngine2.loudnessEnhancer;
                    if (loudnessEnhancer == null) {
                        Logger2.log("loudnessEnhancer == null");
                        equalizerEngine2.applyGain(0, equalizerEngine2.defaultGain, true);
                    }
                    loudnessEnhancer = equalizerEngine2.loudnessEnhancer;
                    if (loudnessEnhancer != null) {
                        try {
                            int i2 = (i / 100) * 100;
                            if (i2 != (((int) loudnessEnhancer.getTargetGain()) / 100) * 100) {
                                equalizerEngine2.lastTargetGain = i2;
                                if (!equalizerEngine2.gainEnabled) {
                                    i2 = 0;
                                }
                                loudnessEnhancer.setTargetGain(i2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.log(e.getMessage());
                        }
                    }
                } catch (Exception e3) {
                    // Only interruptions are logged here; anything else is passed on.
                    if (!(e3 instanceof InterruptedException)) {
                        throw e3;
                    }
                    e3.printStackTrace();
                    Logger2.logException(e3);
                } finally {
                    try {
                        ReentrantLock reentrantLock = equalizerEngine2.lock;
                        if (reentrantLock != null) {
                            reentrantLock.unlock();
                        }
                    } catch (IllegalMonitorStateException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void setAutoEnabled(boolean bl) {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            eQService.firstStart = bl;
        }
    }

    @Override
    public final int getBandLevel(int n) {
        EQService eQService = (EQService)this.serviceRef.get();
        if (eQService == null) return 0;
        EqualizerEngine equalizerEngine = eQService.audioEffect;
        if (equalizerEngine == null) {
            Checks.throwUninitializedProperty("eqAudioEffect");
            throw null;
        }
        int[] bandLevels = equalizerEngine.bandLevels;
        if (bandLevels == null || n < 0 || n >= bandLevels.length) return 0;
        return bandLevels[n];
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final int getSelectedPreset() {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            EqualizerEngine equalizerEngine = eQService.audioEffect;
            if (equalizerEngine == null) {
                Checks.throwUninitializedProperty("eqAudioEffect");
                throw null;
            }
            return equalizerEngine.selectedPreset;
        }
        return 0;
    }

    @Override
    public final int getCustomLevel() {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            EqualizerEngine equalizerEngine = eQService.audioEffect;
            if (equalizerEngine == null) {
                Checks.throwUninitializedProperty("eqAudioEffect");
                throw null;
            }
            return equalizerEngine.customLevel;
        }
        return 0;
    }

    @Override
    public final void setPresetIndex(int i) {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            eQService.setVirtualizerLevel(i);
        }
    }

    @Override
    public final boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2)
            throws RemoteException {
        String string;
        String string2;
        int n3;
        EQService eQService;
        EqualizerEngine equalizerEngine;
        SongInfo songInfo;
        EQService eQService2;
        Reference object;
        EQService eQService3;
        if (1 <= n && n <= 0xFFFFFF) {
            parcel.enforceInterface("com.fenvaro.eqlibrary.IEqualizerService");
        }
        if (n == 0x5F4E5446) {
            parcel2.writeString("com.fenvaro.eqlibrary.IEqualizerService");
            return true;
        }
        switch(n) {
            default: {
                return super.onTransact(n, parcel, parcel2, n2);
            }
            case 21: {
                parcel.readInt();
                eQService3 = (EQService) this.serviceRef.get();
                parcel2.writeNoException();
                return true;
            }
            case 20: {
                parcel.readInt();
                object = this.serviceRef;
                eQService3 = (EQService) object.get();
                eQService2 = (EQService) object.get();
                parcel2.writeNoException();
                return true;
            }
            case 19: {
                eQService3 = (EQService)this.serviceRef.get();
                if (eQService3 != null) {
                    eQService3.updateWidgets();
                }
                parcel2.writeNoException();
                return true;
            }
            case 18: {
                boolean bl = parcel.readInt() != 0;
                this.setAutoEnabled(bl);
                parcel2.writeNoException();
                return true;
            }
            case 17: {
                boolean bl = parcel.readInt() != 0;
                if (Checks.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                    throw new RuntimeException("Do not call from the main thread");
                }
                eQService = (EQService)this.serviceRef.get();
                if (eQService != null) {
                    if (Checks.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                        throw new RuntimeException("Do not call from the main thread");
                    }
                    equalizerEngine = eQService.audioEffect;
                    if (equalizerEngine == null) {
                        Checks.throwUninitializedProperty("eqAudioEffect");
                        throw null;
                    }
                    equalizerEngine.setEnabled(bl);
                }
                parcel2.writeNoException();
                return true;
            }
            case 16: {
                this.setLoudnessGain(parcel.readInt());
                parcel2.writeNoException();
                return true;
            }
            case 15: {
                string2 = this.getBandLevels();
                parcel2.writeNoException();
                parcel2.writeString(string2);
                return true;
            }
            case 14: {
                eQService3 = (EQService)this.serviceRef.get();
                string = null;
                if (eQService3 != null) {
                    songInfo = eQService3.songInfo;
                    if (songInfo != null) {
                        string = songInfo.artist;
                    } else {
                        Checks.throwUninitializedProperty("eqSongInfo");
                        throw null;
                    }
                }
                parcel2.writeNoException();
                parcel2.writeString(string);
                return true;
            }
            case 13: {
                eQService3 = (EQService)this.serviceRef.get();
                string = null;
                if (eQService3 != null) {
                    songInfo = eQService3.songInfo;
                    if (songInfo != null) {
                        string = songInfo.title;
                    } else {
                        Checks.throwUninitializedProperty("eqSongInfo");
                        throw null;
                    }
                }
                parcel2.writeNoException();
                parcel2.writeString(string);
                return true;
            }
            case 12: {
                eQService3 = (EQService)this.serviceRef.get();
                n3 = 0;
                if (eQService3 != null) {
                    equalizerEngine = eQService3.audioEffect;
                    if (equalizerEngine != null) {
                        n3 = equalizerEngine.presetIndex;
                    } else {
                        Checks.throwUninitializedProperty("eqAudioEffect");
                        throw null;
                    }
                }
                parcel2.writeNoException();
                parcel2.writeInt(n3);
                return true;
            }
            case 11: {
                n3 = parcel.readInt();
                eQService3 = (EQService)this.serviceRef.get();
                if (eQService3 != null) {
                    equalizerEngine = eQService3.audioEffect;
                    if (equalizerEngine != null) {
                        equalizerEngine.presetIndex = (short)n3;
                    } else {
                        Checks.throwUninitializedProperty("eqAudioEffect");
                        throw null;
                    }
                }
                parcel2.writeNoException();
                return true;
            }
            case 10: {
                n3 = parcel.readInt();
                eQService3 = (EQService)this.serviceRef.get();
                if (eQService3 != null) {

                    equalizerEngine = eQService3.audioEffect;
                    if (equalizerEngine == null) {
                        Checks.throwUninitializedProperty("eqAudioEffect");
                        throw null;
                    }
                    short preset = (short) n3;
                    synchronized (equalizerEngine) {
                        if (equalizerEngine.strictThreading
                                && Checks.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                            throw new RuntimeException("Do not call from the main thread");
                        }
                        try {
                            ReentrantLock reentrantLock = equalizerEngine.lock;
                            if (reentrantLock != null) {
                                reentrantLock.lock();
                            }
                            equalizerEngine.presetIndex = preset;
                            int bandCount = 5;
                            if (preset == 0) {
                                if (equalizerEngine.reverbMode) {
                                    // Preset 0 switches the reverb off.
                                    try {
                                        PresetReverb reverb = equalizerEngine.presetReverb;
                                        if (reverb != null) {
                                            reverb.setEnabled(false);
                                        }
                                        reverb = equalizerEngine.presetReverb;
                                        if (reverb != null) {
                                            reverb.release();
                                        }
                                        equalizerEngine.presetReverb = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Preset 0 brings back the stored band levels.
                                    boolean dynamicsSupported = false;
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        Object companion = EffectConfig.companion;
                                        dynamicsSupported = AudioFeatures.getInstance().dynamicsSupported;
                                    }
                                    if (dynamicsSupported) {
                                        try {
                                            EqPrefs.ensureLoaded();
                                            Boolean tenBands = (Boolean) EqPrefs.bandModeHolder.value;
                                            Checks.checkNotNull(tenBands);
                                            if (tenBands) {
                                                bandCount = 10;
                                            }
                                            for (int index = 0; index < bandCount; index++) {
                                                DynamicsProcessing.Eq preEq = equalizerEngine.preEq;
                                                if (preEq != null) {
                                                    DynamicsProcessing.EqBand eqBand = preEq.getBand(index);
                                                    if (eqBand != null) {
                                                        eqBand.setCutoffFrequency(EqualizerEngine.cutoffFrequencies[index]);
                                                    }
                                                }
                                                equalizerEngine.applyBandLevel(index, equalizerEngine.bandLevels[index]);
                                                DynamicsProcessing dynamicsProcessing = equalizerEngine.dynamicsProcessing;
                                                if (dynamicsProcessing != null) {
                                                    dynamicsProcessing.setPreEqAllChannelsTo(equalizerEngine.preEq);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        EqPrefs.ensureLoaded();
                                        Boolean tenBands = (Boolean) EqPrefs.bandModeHolder.value;
                                        Checks.checkNotNull(tenBands);
                                        if (tenBands) {
                                            bandCount = 10;
                                        }
                                        for (int index = 0; index < bandCount; index++) {
                                            equalizerEngine.applyBandLevel(index, equalizerEngine.bandLevels[index]);
                                        }
                                    }
                                    equalizerEngine.presetActive = false;
                                }
                            } else if (equalizerEngine.reverbMode) {
                                try {
                                    if (equalizerEngine.presetReverb == null) {
                                        equalizerEngine.presetReverb =
                                                new PresetReverb(Integer.MAX_VALUE, equalizerEngine.audioSessionId);
                                    }
                                    PresetReverb reverb = equalizerEngine.presetReverb;
                                    if (reverb != null) {
                                        reverb.setPreset(equalizerEngine.presetIndex);
                                    }
                                    reverb = equalizerEngine.presetReverb;
                                    if (reverb != null) {
                                        reverb.setEnabled(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    boolean dynamicsSupported = false;
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        Object companion = EffectConfig.companion;
                                        dynamicsSupported = AudioFeatures.getInstance().dynamicsSupported;
                                    }
                                    if (dynamicsSupported) {
                                        if (equalizerEngine.dynamicsProcessing != null && equalizerEngine.preEq != null) {
                                            EqPrefs.ensureLoaded();
                                            Boolean tenBands = (Boolean) EqPrefs.bandModeHolder.value;
                                            Checks.checkNotNull(tenBands);
                                            if (tenBands) {
                                                bandCount = 10;
                                            }
                                            for (int index = 0; index < bandCount; index++) {
                                                DynamicsProcessing.Eq preEq = equalizerEngine.preEq;
                                                if (preEq != null) {
                                                    DynamicsProcessing.EqBand eqBand = preEq.getBand(index);
                                                    if (eqBand != null) {
                                                        EqBandHelper.prepare(eqBand);
                                                    }
                                                }
                                                preEq = equalizerEngine.preEq;
                                                if (preEq != null) {
                                                    DynamicsProcessing.EqBand eqBand = preEq.getBand(index);
                                                    if (eqBand != null) {
                                                        EqPrefs.ensureLoaded();
                                                        Boolean tenBandTable = (Boolean) EqPrefs.bandModeHolder.value;
                                                        Checks.checkNotNull(tenBandTable);
                                                        eqBand.setGain((tenBandTable
                                                                ? PresetTables.tenBandGains
                                                                : PresetTables.fiveBandGains)[equalizerEngine.presetIndex - 1][index]);
                                                    }
                                                }
                                                preEq = equalizerEngine.preEq;
                                                if (preEq != null) {
                                                    DynamicsProcessing dynamicsProcessing = equalizerEngine.dynamicsProcessing;
                                                    if (dynamicsProcessing != null) {
                                                        dynamicsProcessing.setPreEqBandAllChannelsTo(index, preEq.getBand(index));
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        EqPrefs.ensureLoaded();
                                        Boolean tenBands = (Boolean) EqPrefs.bandModeHolder.value;
                                        Checks.checkNotNull(tenBands);
                                        if (tenBands) {
                                            bandCount = 10;
                                        }
                                        for (int index = 0; index < bandCount; index++) {
                                            Equalizer equalizer = equalizerEngine.equalizer;
                                            if (equalizer != null) {
                                                EqPrefs.ensureLoaded();
                                                Boolean tenBandTable = (Boolean) EqPrefs.bandModeHolder.value;
                                                Checks.checkNotNull(tenBandTable);
                                                equalizer.setBandLevel((short) index,
                                                        (short) ((tenBandTable
                                                                ? PresetTables.tenBandGains
                                                                : PresetTables.fiveBandGains)[equalizerEngine.presetIndex - 1][index]
                                                                * 100));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                equalizerEngine.presetActive = true;
                            }
                        } catch (Exception e3) {
                            // Only interruptions are logged here; anything else is passed on.
                            if (!(e3 instanceof InterruptedException)) {
                                throw e3;
                            }
                            e3.printStackTrace();
                            Logger2.logException(e3);
                        } finally {
                            try {
                                ReentrantLock reentrantLock = equalizerEngine.lock;
                                if (reentrantLock != null) {
                                    reentrantLock.unlock();
                                }
                            } catch (IllegalMonitorStateException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                parcel2.writeNoException();
                return true;
            }
            case 9: {
                string2 = parcel.readString();
                this.setCustomName(string2);
                parcel2.writeNoException();
                return true;
            }
            case 8: {
                n3 = parcel.readInt();
                boolean bl = n3 != 0;
                this.setEffectEnabled(bl);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                n3 = this.isEnabled() ? 1 : 0;
                parcel2.writeNoException();
                parcel2.writeInt(n3);
                return true;
            }
            case 6: {
                n3 = this.getCustomLevel();
                parcel2.writeNoException();
                parcel2.writeInt(n3);
                return true;
            }
            case 5: {
                n3 = parcel.readInt();
                this.setPresetIndex(n3);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                n3 = this.getSelectedPreset();
                parcel2.writeNoException();
                parcel2.writeInt(n3);
                return true;
            }
            case 3: {
                n3 = parcel.readInt();
                this.setBassStrength(n3);
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                n3 = parcel.readInt();
                int n4 = parcel.readInt();
                this.setBandLevel(n3, n4);
                parcel2.writeNoException();
                return true;
            }
            case 1: 
        }
        n3 = parcel.readInt();
        n3 = this.getBandLevel(n3);
        parcel2.writeNoException();
        parcel2.writeInt(n3);
        return true;
    }

    @Override
    public final void setBandLevel(int index, int level) {
        EQService eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            EqualizerEngine eqEngine = eqService.audioEffect;
            if (eqEngine == null) {
                Checks.throwUninitializedProperty("eqAudioEffect");
                throw null;
            }
            eqEngine.applyBandLevel(index, level);
        }
    }

    @Override
    public final String getBandLevels() {
        EQService eqService = (EQService) this.serviceRef.get();
        int[] bandLevels = null;
        if (eqService != null) {
            EqualizerEngine eqEngine = eqService.audioEffect;
            if (eqEngine == null) {
                Checks.throwUninitializedProperty("eqAudioEffect");
                throw null;
            }
            bandLevels = eqEngine.bandLevels;
        }
        return Arrays.toString(bandLevels);
    }

    @Override
    public final boolean isEnabled() {
        EQService eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            return eqService.isEffectEnabled();
        }
        return false;
    }

    @Override
    public final void setEffectEnabled(boolean enabled) {
        EQService eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            eqService.setEnabled(-1, enabled);
        }
    }

    @Override
    public final void setCustomName(String str) {
        EQService eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            if (str == null || TextUtils.equals("", str)) {
                str = eqService.getResources().getString(StringRes.fenvaro_custom);
                Checks.checkNotNullExpressionValue(str, "getString(...)");
            }

            eqService.pendingAction = str;
        }
        eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            eqService.updateNotification();
        }
    }

}
