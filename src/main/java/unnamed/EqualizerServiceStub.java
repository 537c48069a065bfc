/*
 * Serves an equalizer control interface over Binder for a service it holds only weakly. onTransact
 * decodes each call code, reads the arguments from the request parcel in order, calls the matching
 * method, and writes a no-exception header followed by any result. Those methods fetch the
 * EQService from the weak reference and do nothing, or return a default, once it has been
 * collected. Otherwise they reach its EqualizerEngine, whose monitor and optional ReentrantLock
 * guard gain and preset changes. Gain and loud calls made on the main thread throw, and setEqIndex
 * throws there only while the engine's lockEnabled flag is set.
 */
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

import com.fenvaro.equalizer10.R;
import com.fenvaro.equalizer10.service.EQService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

public final class EqualizerServiceStub extends Binder implements EqSession {
    public static final int NO_FLAGS = 0;
    /**
     * Weak, so this binder does not keep the service alive; every read casts the referent to
     * EQService and treats null as a service that is gone.
     */
    public WeakReference serviceRef;

    public EqualizerServiceStub(EffectController service) {
        this.serviceRef = new WeakReference(service);
        // Registered under the descriptor, so queryLocalInterface hands this object to a client in
        // the same process.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Forwards the strength to the service's setBassBoostLevel; a call after the service is gone
     * is dropped.
     */
    @Override
    public final void setBassBoostStrength(int i) {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            eQService.setBassBoostLevel(i);
        }
    }

    /**
     * Sets the loudness target gain, rounded toward zero to a multiple of 100, and touches the
     * enhancer only when that value differs from its current target rounded the same way. Example:
     * i = 1250 gives 1200, and a current target of 1230 also rounds to 1200, so nothing is set; i
     * = -150 gives -100.
     */
    @Override
    public final void setLevel(int i) {
        if (Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
            throw new RuntimeException("Do not call from the main thread");
        }
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            if (Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                throw new RuntimeException("Do not call from the main thread");
            }
            EqualizerEngine equalizerEngine2 = eQService.eqAudioEffect;
            if (equalizerEngine2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
                throw null;
            }
            synchronized (equalizerEngine2) {
                if (equalizerEngine2.lockEnabled) {
                    if (Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                        throw new RuntimeException("Do not call from the main thread");
                    }
                }
                try {
                    // The engine's ReentrantLock is taken inside the engine monitor when it
                    // exists; a null lock leaves the monitor as the only guard.
                    ReentrantLock reentrantLock = equalizerEngine2.lock;
                    if (reentrantLock != null) {
                        reentrantLock.lock();
                    }
                    LoudnessEnhancer loudnessEnhancer = equalizerEngine2.loudnessEnhancer;
                    if (loudnessEnhancer == null) {
                        Logger2.log("loudnessEnhancer == null");
                        // With no enhancer yet, the engine is asked to apply its default gain, and
                        // the field is read again below since that call may have filled it in.
                        equalizerEngine2.applyGain(0, equalizerEngine2.defaultGain, true);
                    }
                    loudnessEnhancer = equalizerEngine2.loudnessEnhancer;
                    if (loudnessEnhancer != null) {
                        try {
                            int i2 = (i / 100) * 100;
                            if (i2 != (((int) loudnessEnhancer.getTargetGain()) / 100) * 100) {
                                // The rounded request is remembered even while the loud effect is
                                // disabled, and 0 is applied instead; e.g. a request of 800 with
                                // gainEnabled false stores 800 and sets 0.
                                equalizerEngine2.lastTargetGain = i2;
                                if (!equalizerEngine2.gainEnabled) {
                                    i2 = 0;
                                }
                                loudnessEnhancer.setTargetGain(i2);
                            }
                        } catch (Exception e) {
                            // Failures of the enhancer itself are printed and logged rather than
                            // thrown, so the lock is still released through the normal path.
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
                    Logger2.record(e3);
                } finally {
                    try {
                        // Released in finally so a thrown exception cannot leave the engine lock
                        // held; an IllegalMonitorStateException from unlock is only printed.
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

    /**
     * Stores the flag in the service's firstStart field and applies nothing else.
     */
    @Override
    public final void setInitializing(boolean bl) {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            eQService.firstStart = bl;
        }
    }

    /**
     * Returns the cached level for band n, or 0 when the service is gone, the level array is
     * absent or n is outside 0..length-1, e.g. n = 5 on a five-band array gives 0. An
     * uninitialized eqAudioEffect throws instead.
     */
    @Override
    public final int getBandLevel(int n) {
        EQService eQService = (EQService)this.serviceRef.get();
        if (eQService == null) return 0;
        EqualizerEngine equalizerEngine = eQService.eqAudioEffect;
        if (equalizerEngine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
            throw null;
        }
        int[] bandLevels = equalizerEngine.bandLevels;
        if (bandLevels == null || n < 0 || n >= bandLevels.length) return 0;
        return bandLevels[n];
    }

    /**
     * Returns this object, because the stub is itself the binder.
     */
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Reads the engine's cached strength without querying any effect; 0 when the service is gone.
     */
    @Override
    public final int getBassBoostStrength() {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            EqualizerEngine equalizerEngine = eQService.eqAudioEffect;
            if (equalizerEngine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
                throw null;
            }
            return equalizerEngine.bassBoostStrength;
        }
        return 0;
    }

    /**
     * Reads the engine's cached strength; 0 when the service is gone.
     */
    @Override
    public final int getVirtualizerStrength() {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            EqualizerEngine equalizerEngine = eQService.eqAudioEffect;
            if (equalizerEngine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
                throw null;
            }
            return equalizerEngine.virtualizerStrength;
        }
        return 0;
    }

    /**
     * Forwards to the service's setVirtualizerLevel; dropped when the service is gone.
     */
    @Override
    public final void setVirtualizerStrength(int i) {
        EQService eQService = (EQService) this.serviceRef.get();
        if (eQService != null) {
            eQService.setVirtualizerLevel(i);
        }
    }

    /**
     * Dispatches one incoming call. Arguments are read in the order the caller wrote them, and
     * every handled code writes the no-exception header before any result, so the caller can
     * unpack the reply. Unknown codes go to Binder's default handling.
     */
    @Override
    public final boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2)
            throws RemoteException {
        String string;
        String string2;
        int n3;
        EQService eQService;
        EqualizerEngine equalizerEngine;
        MusicPlaybackMonitor songInfo;
        EQService eQService2;
        Reference object;
        EQService eQService3;
        // Any call code from 1 to 0xFFFFFF must start with the matching interface token, which
        // enforceInterface checks before dispatch; codes outside that range skip the check.
        if (1 <= n && n <= 0xFFFFFF) {
            parcel.enforceInterface("com.fenvaro.eqlibrary.IEqualizerService");
        }
        // This code asks for the interface name, and the reply is the descriptor string alone,
        // without a no-exception header.
        if (n == 0x5F4E5446) {
            parcel2.writeString("com.fenvaro.eqlibrary.IEqualizerService");
            return true;
        }
        switch(n) {
            default: {
                return super.onTransact(n, parcel, parcel2, n2);
            }
            case 22: {
                // Booleans travel as ints, 1 for true and 0 for false.
                n3 = this.isLoudEnabled() ? 1 : 0;
                parcel2.writeNoException();
                parcel2.writeInt(n3);
                return true;
            }
            case 21: {
                // Cases 21 and 20 consume their int argument and reply with only the header.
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
                // Any nonzero int reads as true.
                boolean bl = parcel.readInt() != 0;
                this.setInitializing(bl);
                parcel2.writeNoException();
                return true;
            }
            case 17: {
                this.setLoudEnabled(parcel.readInt() != 0);
                parcel2.writeNoException();
                return true;
            }
            case 16: {
                this.setLevel(parcel.readInt());
                parcel2.writeNoException();
                return true;
            }
            case 15: {
                // The reply is the text form of the band-level array, such as [0, 300, -200, 0,
                // 100], or the text null when the service is gone.
                string2 = this.getBandLevels();
                parcel2.writeNoException();
                parcel2.writeString(string2);
                return true;
            }
            case 14: {
                eQService3 = (EQService)this.serviceRef.get();
                // A null string is written when the service has been collected; an uninitialized
                // eqSongInfo throws instead.
                string = null;
                if (eQService3 != null) {
                    songInfo = eQService3.eqSongInfo;
                    if (songInfo != null) {
                        string = songInfo.getArtistNameCache();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("eqSongInfo");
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
                    songInfo = eQService3.eqSongInfo;
                    if (songInfo != null) {
                        string = songInfo.getMusicNameCache();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("eqSongInfo");
                        throw null;
                    }
                }
                parcel2.writeNoException();
                parcel2.writeString(string);
                return true;
            }
            case 12: {
                eQService3 = (EQService)this.serviceRef.get();
                // Replies with the stored preset index, or 0 when the service is gone.
                n3 = 0;
                if (eQService3 != null) {
                    equalizerEngine = eQService3.eqAudioEffect;
                    if (equalizerEngine != null) {
                        n3 = equalizerEngine.presetIndex;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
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
                    equalizerEngine = eQService3.eqAudioEffect;
                    if (equalizerEngine != null) {
                        // Only stores the index, narrowed to short; unlike case 10 it applies
                        // nothing to the effects.
                        equalizerEngine.presetIndex = (short)n3;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
                        throw null;
                    }
                }
                parcel2.writeNoException();
                return true;
            }
            case 10: {
                // Case 10 applies the preset through setEqIndex.
                this.setEqIndex(parcel.readInt());
                parcel2.writeNoException();
                return true;
            }
            case 9: {
                string2 = parcel.readString();
                // A null or empty name is replaced with a default inside setPresetName.
                this.setPresetName(string2);
                parcel2.writeNoException();
                return true;
            }
            case 8: {
                n3 = parcel.readInt();
                boolean bl = n3 != 0;
                this.setEqEnabled(bl);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                n3 = this.isEqEnabled() ? 1 : 0;
                parcel2.writeNoException();
                parcel2.writeInt(n3);
                return true;
            }
            case 6: {
                n3 = this.getVirtualizerStrength();
                parcel2.writeNoException();
                parcel2.writeInt(n3);
                return true;
            }
            case 5: {
                n3 = parcel.readInt();
                this.setVirtualizerStrength(n3);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                n3 = this.getBassBoostStrength();
                parcel2.writeNoException();
                parcel2.writeInt(n3);
                return true;
            }
            case 3: {
                n3 = parcel.readInt();
                this.setBassBoostStrength(n3);
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                // The band index comes first, then the level.
                n3 = parcel.readInt();
                int n4 = parcel.readInt();
                this.setBandLevel(n3, n4);
                parcel2.writeNoException();
                return true;
            }
            // Case 1 falls out of the switch into the code below, which reads a band index and
            // replies with that band's level.
            case 1: 
        }
        n3 = parcel.readInt();
        n3 = this.getBandLevel(n3);
        parcel2.writeNoException();
        parcel2.writeInt(n3);
        return true;
    }

    /**
     * Reports the engine's gainEnabled flag, or false when the service is gone.
     */
    @Override
    public final boolean isLoudEnabled() {
        EQService eQService = (EQService) this.serviceRef.get();
        return eQService != null && eQService.eqAudioEffect.gainEnabled;
    }

    /**
     * Refuses main-thread callers, then passes the flag to the engine's setEnabled.
     */
    @Override
    public final void setLoudEnabled(boolean bl) {
        EQService eQService;
        EqualizerEngine equalizerEngine;
        if (Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
            throw new RuntimeException("Do not call from the main thread");
        }
        eQService = (EQService)this.serviceRef.get();
        if (eQService != null) {
            if (Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                throw new RuntimeException("Do not call from the main thread");
            }
            equalizerEngine = eQService.eqAudioEffect;
            if (equalizerEngine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
                throw null;
            }
            equalizerEngine.setEnabled(bl);
        }
    }

    /**
     * Applies preset index n3: 0 brings back the stored band levels (or switches the reverb off),
     * any other index applies that built-in preset's gains (or that reverb preset).
     */
    @Override
    public final void setEqIndex(int n3) {
        EQService eQService3;
        EqualizerEngine equalizerEngine;
        eQService3 = (EQService)this.serviceRef.get();
        if (eQService3 != null) {

            equalizerEngine = eQService3.eqAudioEffect;
            if (equalizerEngine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
                throw null;
            }
            // Narrowed to short before it is stored, since presetIndex and the reverb preset are
            // shorts.
            short preset = (short) n3;
            synchronized (equalizerEngine) {
                // The main-thread check applies only while the engine's lockEnabled flag is set.
                if (equalizerEngine.lockEnabled
                        && Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
                    throw new RuntimeException("Do not call from the main thread");
                }
                try {
                    ReentrantLock reentrantLock = equalizerEngine.lock;
                    if (reentrantLock != null) {
                        reentrantLock.lock();
                    }
                    // Stored before any effect is touched, so the reverb branch below reads it
                    // back and the index stays set even if applying fails.
                    equalizerEngine.presetIndex = preset;
                    // Five bands unless the tenBand setting is true, in which case ten.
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
                                // Cleared so that a later nonzero preset builds a new reverb.
                                equalizerEngine.presetReverb = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Preset 0 brings back the stored band levels.
                            boolean dynamicsSupported = false;
                            // The dynamics path needs API level 28, where DynamicsProcessing
                            // exists, and needs the device setting's enabled flag.
                            if (Build.VERSION.SDK_INT >= 28) {
                                dynamicsSupported = DeviceSettings.getInstance().enabled;
                            }
                            if (dynamicsSupported) {
                                try {
                                    AppSettings.ensureLoaded();
                                    Boolean tenBands = (Boolean) AppSettings.presetValues.tenBand;
                                    // Throws if the tenBand setting is missing.
                                    Intrinsics.checkNotNull(tenBands);
                                    if (tenBands) {
                                        bandCount = 10;
                                    }
                                    for (int index = 0; index < bandCount; index++) {
                                        DynamicsProcessing.Eq preEq = equalizerEngine.preEq;
                                        if (preEq != null) {
                                            DynamicsProcessing.EqBand eqBand = preEq.getBand(index);
                                            if (eqBand != null) {
                                                // Each band gets its fixed cutoff again before its
                                                // stored level is reapplied, and the whole pre-EQ is
                                                // pushed to all channels after every band.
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
                                AppSettings.ensureLoaded();
                                Boolean tenBands = (Boolean) AppSettings.presetValues.tenBand;
                                Intrinsics.checkNotNull(tenBands);
                                if (tenBands) {
                                    bandCount = 10;
                                }
                                for (int index = 0; index < bandCount; index++) {
                                    equalizerEngine.applyBandLevel(index, equalizerEngine.bandLevels[index]);
                                }
                            }
                            // Marks that the stored band levels, not a built-in preset, are in
                            // force; the reverb branches leave this flag unchanged.
                            equalizerEngine.presetActive = false;
                        }
                    } else if (equalizerEngine.reverbMode) {
                        try {
                            if (equalizerEngine.presetReverb == null) {
                                // Created on first use with priority Integer.MAX_VALUE on the
                                // engine's audio session, then kept for later presets.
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
                                dynamicsSupported = DeviceSettings.getInstance().enabled;
                            }
                            if (dynamicsSupported) {
                                // Without both the dynamics effect and its pre-EQ this path
                                // changes nothing, yet presetActive is still set below.
                                if (equalizerEngine.dynamicsProcessing != null && equalizerEngine.preEq != null) {
                                    AppSettings.ensureLoaded();
                                    Boolean tenBands = (Boolean) AppSettings.presetValues.tenBand;
                                    Intrinsics.checkNotNull(tenBands);
                                    if (tenBands) {
                                        bandCount = 10;
                                    }
                                    for (int index = 0; index < bandCount; index++) {
                                        DynamicsProcessing.Eq preEq = equalizerEngine.preEq;
                                        if (preEq != null) {
                                            DynamicsProcessing.EqBand eqBand = preEq.getBand(index);
                                            if (eqBand != null) {
                                                eqBand.setEnabled(true);
                                            }
                                        }
                                        preEq = equalizerEngine.preEq;
                                        if (preEq != null) {
                                            DynamicsProcessing.EqBand eqBand = preEq.getBand(index);
                                            if (eqBand != null) {
                                                AppSettings.ensureLoaded();
                                                Boolean tenBandTable = (Boolean) AppSettings.presetValues.tenBand;
                                                Intrinsics.checkNotNull(tenBandTable);
                                                // Row presetIndex - 1 of the gain table is used, so
                                                // preset 1 reads row 0; e.g. preset 3 on band 2
                                                // takes row 2, column 2. DynamicsProcessing takes
                                                // this gain in decibels.
                                                eqBand.setGain((tenBandTable
                                                        ? PresetTables.tenBandGains
                                                        : PresetTables.fiveBandGains)[equalizerEngine.presetIndex - 1][index]);
                                            }
                                        }
                                        preEq = equalizerEngine.preEq;
                                        if (preEq != null) {
                                            DynamicsProcessing dynamicsProcessing = equalizerEngine.dynamicsProcessing;
                                            if (dynamicsProcessing != null) {
                                                // Each band is pushed to all channels right after it
                                                // is changed.
                                                dynamicsProcessing.setPreEqBandAllChannelsTo(index, preEq.getBand(index));
                                            }
                                        }
                                    }
                                }
                            } else {
                                AppSettings.ensureLoaded();
                                Boolean tenBands = (Boolean) AppSettings.presetValues.tenBand;
                                Intrinsics.checkNotNull(tenBands);
                                if (tenBands) {
                                    bandCount = 10;
                                }
                                for (int index = 0; index < bandCount; index++) {
                                    Equalizer equalizer = equalizerEngine.equalizer;
                                    if (equalizer != null) {
                                        AppSettings.ensureLoaded();
                                        Boolean tenBandTable = (Boolean) AppSettings.presetValues.tenBand;
                                        Intrinsics.checkNotNull(tenBandTable);
                                        // The Equalizer takes millibels, hence the factor 100: a
                                        // table gain of 3 becomes 300.
                                        equalizer.setBandLevel((short) index,
                                                (short) ((tenBandTable
                                                        ? PresetTables.tenBandGains
                                                        : PresetTables.fiveBandGains)[equalizerEngine.presetIndex - 1][index]
                                                        * 100));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Failures while applying are printed and swallowed, so presetActive
                            // is set even when applying failed.
                            e.printStackTrace();
                        }
                        // Marks a built-in preset as in force.
                        equalizerEngine.presetActive = true;
                    }
                } catch (Exception e3) {
                    // Only interruptions are logged here; anything else is passed on.
                    if (!(e3 instanceof InterruptedException)) {
                        throw e3;
                    }
                    e3.printStackTrace();
                    Logger2.record(e3);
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
    }

    /**
     * Hands the band and level to the engine's applyBandLevel; dropped when the service is gone.
     */
    @Override
    public final void setBandLevel(int index, int level) {
        EQService eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            EqualizerEngine eqEngine = eqService.eqAudioEffect;
            if (eqEngine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
                throw null;
            }
            eqEngine.applyBandLevel(index, level);
        }
    }

    /**
     * Formats the cached array with Arrays.toString, which yields the text null when the service
     * is gone or the array is absent.
     */
    @Override
    public final String getBandLevels() {
        EQService eqService = (EQService) this.serviceRef.get();
        int[] bandLevels = null;
        if (eqService != null) {
            EqualizerEngine eqEngine = eqService.eqAudioEffect;
            if (eqEngine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eqAudioEffect");
                throw null;
            }
            bandLevels = eqEngine.bandLevels;
        }
        return Arrays.toString(bandLevels);
    }

    /**
     * Asks the service; false when it has been collected.
     */
    @Override
    public final boolean isEqEnabled() {
        EQService eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            return eqService.isEffectEnabled();
        }
        return false;
    }

    @Override
    public final void setEqEnabled(boolean enabled) {
        EQService eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            eqService.setEffectEnabled(-1, enabled);
        }
    }

    /**
     * Stores the name as the service's pendingAction and then refreshes its notification; a null
     * or empty name becomes the custom-preset string resource.
     */
    @Override
    public final void setPresetName(String str) {
        EQService eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            if (str == null || TextUtils.equals("", str)) {
                str = eqService.getResources().getString(R.string.fenvaro_custom);
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
            }

            eqService.pendingAction = str;
        }
        // The reference is read again, so the notification update is skipped if the service was
        // collected in between.
        eqService = (EQService) this.serviceRef.get();
        if (eqService != null) {
            eqService.updateNotification();
        }
    }

}
