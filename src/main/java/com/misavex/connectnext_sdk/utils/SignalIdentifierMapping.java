/*
 * Keeps one process-wide table that maps an EnumSignalIdentifier constant's ordinal to a fixed
 * name string, so code that holds only a signal's integer position can get its text name back. The
 * single instance is built when the class loads, but its map stays empty until
 * initializeIdentifierMap fills it. getSignalName reads that same map and returns null for any
 * absent key, which means every key before the fill has run. Callers therefore need
 * initializeIdentifierMap to have run before they rely on lookups. The two methods share only the
 * one ConcurrentHashMap, and nothing in the class ever removes an entry.
 */
package com.misavex.connectnext_sdk.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton map class defined to store the signal identifier ordinal -> name key-value pair.
 */

public class SignalIdentifierMapping {
    /**
     * Created eagerly during class initialization, which the JVM completes before any thread can
     * get past it, so every caller of getInstance receives this same object and sees the map
     * assigned in the constructor. No shown code reassigns this field.
     */
    private static SignalIdentifierMapping instance = new SignalIdentifierMapping();
    /**
     * Keys are ordinal() values of EnumSignalIdentifier constants, meaning each constant's
     * zero-based position in its declaration, and values are the name strings written out in
     * initializeIdentifierMap. A ConcurrentHashMap lets getSignalName run while another thread is
     * still filling the table. It rejects null keys and null values.
     */
    private ConcurrentHashMap<Integer, String> signalNames;

    /**
     * Private, so the eager static field stays the only instance. It only allocates an empty map
     * and leaves all filling to initializeIdentifierMap.
     */
    private SignalIdentifierMapping() {
        signalNames = new ConcurrentHashMap<>();
    }

    /**
     * Returns the eagerly built instance with no locking and no lazy creation. It does not fill
     * the map, so a caller that goes straight from getInstance to getSignalName gets null until
     * initializeIdentifierMap has run.
     */
    public static SignalIdentifierMapping getInstance() {
        return instance;
    }

    /**
     * Looks the ordinal up directly in the map. With the table filled, passing
     * EnumSignalIdentifier.eBatSoc.ordinal() returns "BatSoc". An integer with no entry, such as
     * -1 or any position with no put below, returns null rather than throwing, so callers must
     * handle null. A null argument is a different case: ConcurrentHashMap.get throws
     * NullPointerException for a null key.
     */
    public String getSignalName(Integer signalIdentifier) {
        return signalNames.get(signalIdentifier);
    }

    /**
     * Fills the table with one put per listed constant, pairing that constant's ordinal with a
     * name string. Repeat calls leave the map in the same state, because each put stores the same
     * value under the same key. This holds however many times, or from however many threads, the
     * method runs. A lookup made while a fill is in progress can still see null for keys not yet
     * reached.
     */
    public void initializeIdentifierMap() {
        // Returns early once the map holds one entry per enum constant, judged by counts alone.
        // With N constants and all N distinct ordinals stored, size() equals N and the method
        // exits at once. If some constant has no put below, size() stays short of N and the test
        // never passes. Every later call then repeats all the puts, which costs time but changes
        // nothing. Two threads can both pass this test before either finishes; they then write
        // identical pairs, so the end result is the same.
        if(signalNames.size() == EnumSignalIdentifier.values().length)
            return;
        // Each key is computed at run time with ordinal() rather than written as a number, so a
        // name stays with its own constant even if constants move inside the enum. The order of
        // these puts does not affect the final map, because each key is distinct. A repeated key
        // would replace the earlier name with the later one and leave size() one lower.
        signalNames.put(EnumSignalIdentifier.eBatAcidStrat.ordinal(),"BatAcidStrat");
        signalNames.put(EnumSignalIdentifier.eBatCurRng.ordinal(),"BatCurRng");
        // Most name strings equal the constant's name without its leading e, as eBatEod gives
        // "BatEod". The strings are still written out by hand rather than derived from name(), so
        // each one must be kept in step with its constant when either changes.
        signalNames.put(EnumSignalIdentifier.eBatEod.ordinal(),"BatEod");
        signalNames.put(EnumSignalIdentifier.eBatSoc.ordinal(),"BatSoc");
        signalNames.put(EnumSignalIdentifier.eBatSoh.ordinal(),"BatSoh");
        signalNames.put(EnumSignalIdentifier.eBatTmp.ordinal(),"BatTmp");
        signalNames.put(EnumSignalIdentifier.eBatVlt.ordinal(),"BatVlt");
        signalNames.put(EnumSignalIdentifier.eBatNomCap.ordinal(),"BatNomCap");
        signalNames.put(EnumSignalIdentifier.eBatOcv.ordinal(),"BatOcv");
        // Value signals and their companion status signals, such as BattSaverFnON and
        // BattSaverFnONStatus, are separate constants with separate ordinals, so each gets its own
        // entry. Looking one up never returns the other's name.
        signalNames.put(EnumSignalIdentifier.eBCMPresence.ordinal(),"BCMPresence");
        signalNames.put(EnumSignalIdentifier.eBattSaverFnON.ordinal(),"BattSaverFnON");
        signalNames.put(EnumSignalIdentifier.eBattSaverFnONStatus.ordinal(),"BattSaverFnONStatus");
        signalNames.put(EnumSignalIdentifier.eBatWkCell.ordinal(),"BatWkCell");
        // Casing of each string is kept exactly as written. Java string comparison is
        // case-sensitive, so any code that matches these names as text must use the same spelling.
        signalNames.put(EnumSignalIdentifier.eBrkPressState.ordinal(),"BrkPressState");
        signalNames.put(EnumSignalIdentifier.eBrkPressStatus.ordinal(),"BrkPressStatus");
        signalNames.put(EnumSignalIdentifier.eClutPressStateEMS.ordinal(),"ClutPressStateEMS");
        signalNames.put(EnumSignalIdentifier.eClutPressEMSStatus.ordinal(),"ClutPressEMSStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuDrvrSeatBeltInfo.ordinal(),"IcHuDrvrSeatBeltInfo");
        // The door entries come in state and status pairs, eight puts for four door names, and
        // each pair member has its own key.
        signalNames.put(EnumSignalIdentifier.eDoorStateDrvr.ordinal(),"DoorStateDrvr");
        signalNames.put(EnumSignalIdentifier.eDoorStateDrvrStatus.ordinal(),"DoorStateDrvrStatus");
        signalNames.put(EnumSignalIdentifier.eDoorStatePass.ordinal(),"DoorStatePass");
        signalNames.put(EnumSignalIdentifier.eDoorStatePassStatus.ordinal(),"DoorStatePassStatus");
        signalNames.put(EnumSignalIdentifier.eDoorStateRearLH.ordinal(),"DoorStateRearLH");
        signalNames.put(EnumSignalIdentifier.eDoorStateRearLHStatus.ordinal(),"DoorStateRearLHStatus");
        signalNames.put(EnumSignalIdentifier.eDoorStateRearRH.ordinal(),"DoorStateRearRH");
        signalNames.put(EnumSignalIdentifier.eDoorStateRearRHStatus.ordinal(),"DoorStateRearRHStatus");
        // The pattern continues across this group: one name for a value and one with a Status
        // suffix, each under its own ordinal. Adding a status constant to the enum without a
        // matching put here leaves its lookup returning null and keeps the early-return check from
        // ever passing.
        signalNames.put(EnumSignalIdentifier.eClntTemp.ordinal(),"ClntTemp");
        signalNames.put(EnumSignalIdentifier.eClntTempStatus.ordinal(),"ClntTempStatus");
        signalNames.put(EnumSignalIdentifier.eEngIdleSpd.ordinal(),"EngIdleSpd");
        signalNames.put(EnumSignalIdentifier.eEngIdleSpdStatus.ordinal(),"EngIdleSpdStatus");
        signalNames.put(EnumSignalIdentifier.eEngineOilPrLamp.ordinal(),"EngineOilPrLamp");
        signalNames.put(EnumSignalIdentifier.eEngineOilPrLampStatus.ordinal(),"EngineOilPrLampStatus");
        signalNames.put(EnumSignalIdentifier.eEngStatus.ordinal(),"EngStatus");
        signalNames.put(EnumSignalIdentifier.eEngVariant.ordinal(),"EngVariant");
        // Underscores stay inside the strings as they appear in the constant names, as in
        // "EngSpd_EMS_Status". eEngSpd and eEngSpd_Status further down are separate constants with
        // separate entries, not aliases of these.
        signalNames.put(EnumSignalIdentifier.eEngSpd_EMS.ordinal(),"EngSpd_EMS");
        signalNames.put(EnumSignalIdentifier.eEngSpd_EMS_Status.ordinal(),"EngSpd_EMS_Status");
        signalNames.put(EnumSignalIdentifier.eAccPedPosn.ordinal(),"AccPedPosn");
        signalNames.put(EnumSignalIdentifier.eAccPedPosnStatus.ordinal(),"AccPedPosnStatus");
        signalNames.put(EnumSignalIdentifier.eAccPedRoc.ordinal(),"AccPedRoc");
        signalNames.put(EnumSignalIdentifier.eAccPedRocStatus.ordinal(),"AccPedRocStatus");
        // The name strings carry no number or unit; this table maps keys to names only, and
        // nothing in it converts or validates signal values.
        signalNames.put(EnumSignalIdentifier.eBattVoltIPC.ordinal(),"BattVoltIPC");
        signalNames.put(EnumSignalIdentifier.ePowerModeState.ordinal(),"PowerModeState");
        signalNames.put(EnumSignalIdentifier.ePowerModeStateStatus.ordinal(),"PowerModeStateStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuDTeInfo.ordinal(),"IcHuDTeInfo");
        signalNames.put(EnumSignalIdentifier.eIcHuTripAInfo.ordinal(),"IcHuTripAInfo");
        signalNames.put(EnumSignalIdentifier.eIcHuTripBInfo.ordinal(),"IcHuTripBInfo");
        // Names that differ only by a trailing letter, such as the TripA and TripB forms, are
        // separate constants and need separate puts. Copying a line and forgetting to change
        // either the constant or the string would give two keys the same name, or overwrite an
        // earlier key.
        signalNames.put(EnumSignalIdentifier.eIcHuAverFuelEconTripA.ordinal(),"IcHuAverFuelEconTripA");
        signalNames.put(EnumSignalIdentifier.eIcHuAverFuelEconTripB.ordinal(),"IcHuAverFuelEconTripB");
        signalNames.put(EnumSignalIdentifier.eFuelCons.ordinal(),"FuelCons");
        signalNames.put(EnumSignalIdentifier.eFuelConsStatus.ordinal(),"FuelConsStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuFuelTankCapacity.ordinal(),"IcHuFuelTankCapacity");
        signalNames.put(EnumSignalIdentifier.eLowFuelOutputIC.ordinal(),"LowFuelOutputIC");
        signalNames.put(EnumSignalIdentifier.eLowFuelOutputICStatus.ordinal(),"LowFuelOutputICStatus");
        // Names are not required to be unique as text, because the map's keys are the ordinals,
        // not the strings. Only the constants on the left must differ between lines.
        signalNames.put(EnumSignalIdentifier.eEngFuelMode.ordinal(),"EngFuelMode");
        signalNames.put(EnumSignalIdentifier.eCngFuelLevel.ordinal(),"CngFuelLevel");
        signalNames.put(EnumSignalIdentifier.eCngFuelLevelStatus.ordinal(),"CngFuelLevelStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuFuelVolumeInfoLtrs.ordinal(),"IcHuFuelVolumeInfoLtrs");
        signalNames.put(EnumSignalIdentifier.eIcHuFuelVolumeInfoPercen.ordinal(),"IcHuFuelVolumeInfoPercen");
        signalNames.put(EnumSignalIdentifier.eIcHuInstFuelEcoInfo.ordinal(),"IcHuInstFuelEcoInfo");
        signalNames.put(EnumSignalIdentifier.eGearForDisplay.ordinal(),"GearForDisplay");
        // This string does not follow the usual rule of dropping the leading e: the constant
        // eGearForDisplayStatus maps to "GearForDisplay_Status", with an underscore. A change that
        // builds names from the enum's name() would therefore return a different string for this
        // key.
        signalNames.put(EnumSignalIdentifier.eGearForDisplayStatus.ordinal(),"GearForDisplay_Status");
        signalNames.put(EnumSignalIdentifier.eGearIndicationTcuSts.ordinal(),"GearIndicationTcuSts");
        signalNames.put(EnumSignalIdentifier.eGearShiftIndctnEms.ordinal(),"GearShiftIndctnEms");
        signalNames.put(EnumSignalIdentifier.eGearShiftIndctnEmsStatus.ordinal(),"GearShiftIndctnEmsStatus");
        signalNames.put(EnumSignalIdentifier.eCluEngagedTcu.ordinal(),"CluEngagedTcu");
        signalNames.put(EnumSignalIdentifier.eCluEngagedTcuStatus.ordinal(),"CluEngagedTcuStatus");
        // Constants with similar names, such as eCurGearTcu here and eCurrGearEms below, are
        // spelled differently. Each string copies its own constant's spelling, so neither should
        // be "corrected" toward the other.
        signalNames.put(EnumSignalIdentifier.eCurGearTcu.ordinal(),"CurGearTcu");
        signalNames.put(EnumSignalIdentifier.eCurGearTcuStatus.ordinal(),"CurGearTcuStatus");
        signalNames.put(EnumSignalIdentifier.eDriveModeTcu.ordinal(),"DriveModeTcu");
        signalNames.put(EnumSignalIdentifier.eGearShiftIndctnTcu.ordinal(),"GearShiftIndctnTcu");
        signalNames.put(EnumSignalIdentifier.eGearShiftIndctnTcuStatus.ordinal(),"GearShiftIndctnTcuStatus");
        signalNames.put(EnumSignalIdentifier.eTransShiftMode.ordinal(),"TransShiftMode");
        signalNames.put(EnumSignalIdentifier.eCurrGearEms.ordinal(),"CurrGearEms");
        signalNames.put(EnumSignalIdentifier.eCurrGearEmsStatus.ordinal(),"CurrGearEmsStatus");
        signalNames.put(EnumSignalIdentifier.eDrvModeIndctnEMS.ordinal(),"DrvModeIndctnEMS");
        // The lower-case "status" in "DrvModeIndctnEMSstatus" follows the constant's own spelling.
        // eDrvModeIndctnEMSNew and its status form are added later as different constants, so both
        // the plain and the New names can be looked up side by side.
        signalNames.put(EnumSignalIdentifier.eDrvModeIndctnEMSstatus.ordinal(),"DrvModeIndctnEMSstatus");
        signalNames.put(EnumSignalIdentifier.eEngEmission.ordinal(),"EngEmission");
        signalNames.put(EnumSignalIdentifier.eIcHuTyreSize.ordinal(),"IcHuTyreSize");
        signalNames.put(EnumSignalIdentifier.eEngTrqMe.ordinal(),"EngTrqMe");
        signalNames.put(EnumSignalIdentifier.eEngTrqMeStatus.ordinal(),"EngTrqMeStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuVcInfo.ordinal(),"IcHuVcInfo");
        signalNames.put(EnumSignalIdentifier.eEngTrqInc.ordinal(),"EngTrqInc");
        signalNames.put(EnumSignalIdentifier.eEngTrqIncStatus.ordinal(),"EngTrqIncStatus");
        // "CrashoutputSignal", with a lower-case o, is separate from the BCMCrashOutputState
        // entries further down; the two are different constants with different ordinals.
        signalNames.put(EnumSignalIdentifier.eCrashoutputSignal.ordinal(),"CrashoutputSignal");
        signalNames.put(EnumSignalIdentifier.eOATICSig.ordinal(),"OATICSig");
        signalNames.put(EnumSignalIdentifier.eOATICSigStatus.ordinal(),"OATICSigStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuServReminderDays.ordinal(),"IcHuServReminderDays");
        signalNames.put(EnumSignalIdentifier.eIcHuServReminderKm.ordinal(),"IcHuServReminderKm");
        // Lamp and telltale entries from here on keep the same one-line-per-constant form. Whether
        // a key is a value or a status is told only by its string, since the map stores no other
        // data about a signal.
        signalNames.put(EnumSignalIdentifier.eMiLampState.ordinal(),"MiLampState");
        signalNames.put(EnumSignalIdentifier.eTurnLHTelltale.ordinal(),"TurnLHTelltale");
        signalNames.put(EnumSignalIdentifier.eTurnLHTelltaleStatus.ordinal(),"TurnLHTelltaleStatus");
        signalNames.put(EnumSignalIdentifier.eTurnRHTelltale.ordinal(),"TurnRHTelltale");
        signalNames.put(EnumSignalIdentifier.eTurnRHTelltaleStatus.ordinal(),"TurnRHTelltaleStatus");
        signalNames.put(EnumSignalIdentifier.eHighBeamTelltale.ordinal(),"HighBeamTelltale");
        signalNames.put(EnumSignalIdentifier.eHighBeamTelltaleStatus.ordinal(),"HighBeamTelltaleStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuBatteryChargingState.ordinal(),"IcHuBatteryChargingState");
        signalNames.put(EnumSignalIdentifier.eIcHuBrakeFluidLowState.ordinal(),"IcHuBrakeFluidLowState");
        // Mixed casing such as "EBdActive" and "ABsActive" copies the constant names exactly and
        // is not normalized anywhere in this class.
        signalNames.put(EnumSignalIdentifier.eEBdActive.ordinal(),"EBdActive");
        signalNames.put(EnumSignalIdentifier.eEBdStatus.ordinal(),"EBdStatus");
        signalNames.put(EnumSignalIdentifier.eCeLampState.ordinal(),"CeLampState");
        signalNames.put(EnumSignalIdentifier.eWIfLampState.ordinal(),"WIfLampState");
        signalNames.put(EnumSignalIdentifier.eGlowPlugLampState.ordinal(),"GlowPlugLampState");
        signalNames.put(EnumSignalIdentifier.eUserSpdLim.ordinal(),"UserSpdLim");
        signalNames.put(EnumSignalIdentifier.eUserSpdLimStatus.ordinal(),"UserSpdLimStatus");
        signalNames.put(EnumSignalIdentifier.eFrPassSBRIndication.ordinal(),"FrPassSBRIndication");
        signalNames.put(EnumSignalIdentifier.eABsActive.ordinal(),"ABsActive");
        signalNames.put(EnumSignalIdentifier.eABsStatus.ordinal(),"ABsStatus");
        signalNames.put(EnumSignalIdentifier.eDPfState.ordinal(),"DPfState");
        signalNames.put(EnumSignalIdentifier.eCruiseState.ordinal(),"CruiseState");
        // "SRSWarningLampStatus" is stored here and "SRSWarningLamp" near the end; the two
        // constants are far apart in this method, but their order has no effect on lookups.
        signalNames.put(EnumSignalIdentifier.eSRSWarningLampStatus.ordinal(),"SRSWarningLampStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuFuelLevelLowState.ordinal(),"IcHuFuelLevelLowState");
        signalNames.put(EnumSignalIdentifier.eIcHuEngineOilPressureLowState.ordinal(),"IcHuEngineOilPressureLowState");
        signalNames.put(EnumSignalIdentifier.eFrontFogTelltale.ordinal(),"FrontFogTelltale");
        signalNames.put(EnumSignalIdentifier.eFrontFogTelltaleStatus.ordinal(),"FrontFogTelltaleStatus");
        signalNames.put(EnumSignalIdentifier.eRearFogTelltale.ordinal(),"RearFogTelltale");
        signalNames.put(EnumSignalIdentifier.eRearFogTelltaleStatus.ordinal(),"RearFogTelltaleStatus");
        signalNames.put(EnumSignalIdentifier.eDRLTelltale.ordinal(),"DRLTelltale");
        signalNames.put(EnumSignalIdentifier.eDRLTelltaleStatus.ordinal(),"DRLTelltaleStatus");
        signalNames.put(EnumSignalIdentifier.ePositionLmpTelltale.ordinal(),"PositionLmpTelltale");
        signalNames.put(EnumSignalIdentifier.ePositionLmpTelltaleStatus.ordinal(),"PositionLmpTelltaleStatus");
        // Each put on its own line keeps a missing or doubled mapping easy to spot. The only
        // runtime check for completeness is the size comparison at the top of the method.
        signalNames.put(EnumSignalIdentifier.eTcuErrMsgUserInfo.ordinal(),"TcuErrMsgUserInfo");
        signalNames.put(EnumSignalIdentifier.eIcHuIceState.ordinal(),"IcHuIceState");
        signalNames.put(EnumSignalIdentifier.eIcHuEngRestrictedPerformanceState.ordinal(),"IcHuEngRestrictedPerformanceState");
        signalNames.put(EnumSignalIdentifier.eIcHuEngSystemFaultState.ordinal(),"IcHuEngSystemFaultState");
        signalNames.put(EnumSignalIdentifier.eIcHuFastenSeatBeltState.ordinal(),"IcHuFastenSeatBeltState");
        // The MalFn entries come in value and status pairs. For each pair, both the constant and
        // the string differ only by the Status suffix.
        signalNames.put(EnumSignalIdentifier.ePositionLmpMalFn.ordinal(),"PositionLmpMalFn");
        signalNames.put(EnumSignalIdentifier.ePositionLmpMalFnStatus.ordinal(),"PositionLmpMalFnStatus");
        signalNames.put(EnumSignalIdentifier.eBrakeLmpMalFn.ordinal(),"BrakeLmpMalFn");
        signalNames.put(EnumSignalIdentifier.eBrakeLmpMalFnStatus.ordinal(),"BrakeLmpMalFnStatus");
        signalNames.put(EnumSignalIdentifier.eRevLampMalFn.ordinal(),"RevLampMalFn");
        signalNames.put(EnumSignalIdentifier.eRevLampMalFnStatus.ordinal(),"RevLampMalFnStatus");
        signalNames.put(EnumSignalIdentifier.eLowBeamMalFn.ordinal(),"LowBeamMalFn");
        signalNames.put(EnumSignalIdentifier.eLowBeamMalFnStatus.ordinal(),"LowBeamMalFnStatus");
        signalNames.put(EnumSignalIdentifier.eParkBrkState.ordinal(),"ParkBrkState");
        // The Trailer names follow the same pairing, twelve puts for six base names. Each string
        // repeats its constant's mixed Lh and Rh casing.
        signalNames.put(EnumSignalIdentifier.eTrailerBrkLmpMalFnToIpc.ordinal(),"TrailerBrkLmpMalFnToIpc");
        signalNames.put(EnumSignalIdentifier.eTrailerBrkLmpMalFnToIpcStatus.ordinal(),"TrailerBrkLmpMalFnToIpcStatus");
        signalNames.put(EnumSignalIdentifier.eTrailerRevLmpMalFnToIpc.ordinal(),"TrailerRevLmpMalFnToIpc");
        signalNames.put(EnumSignalIdentifier.eTrailerRevLmpMalFnToIpcStatus.ordinal(),"TrailerRevLmpMalFnToIpcStatus");
        signalNames.put(EnumSignalIdentifier.eTrailerPositionLmpMalFnToIpc.ordinal(),"TrailerPositionLmpMalFnToIpc");
        signalNames.put(EnumSignalIdentifier.eTrailerPositionLmpMalFnToIpcStatus.ordinal(),"TrailerPositionLmpMalFnToIpcStatus");
        signalNames.put(EnumSignalIdentifier.eTrailerFogMalFnToIpc.ordinal(),"TrailerFogMalFnToIpc");
        signalNames.put(EnumSignalIdentifier.eTrailerFogMalFnToIpcStatus.ordinal(),"TrailerFogMalFnToIpcStatus");
        signalNames.put(EnumSignalIdentifier.eTrailerTurnLhMalFnToIpc.ordinal(),"TrailerTurnLhMalFnToIpc");
        signalNames.put(EnumSignalIdentifier.eTrailerTurnLhMalFnToIpcStatus.ordinal(),"TrailerTurnLhMalFnToIpcStatus");
        signalNames.put(EnumSignalIdentifier.eTrailerTurnRhMalFnToIpc.ordinal(),"TrailerTurnRhMalFnToIpc");
        signalNames.put(EnumSignalIdentifier.eTrailerTurnRhMalFnToIpcStatus.ordinal(),"TrailerTurnRhMalFnToIpcStatus");
        // Presence entries such as "IcPresence" sit next to value entries; every entry is treated
        // the same way, so a key's meaning has to come from its name.
        signalNames.put(EnumSignalIdentifier.eIcPresence.ordinal(),"IcPresence");
        signalNames.put(EnumSignalIdentifier.eVehSpdIC.ordinal(),"VehSpdIC");
        signalNames.put(EnumSignalIdentifier.eVehSpdICStatus.ordinal(),"VehSpdICStatus");
        // From here the CCm-prefixed names begin. Most use "CCm", but
        // eCCMHuFreshAirRecircSwitchStatus below keeps an upper-case M in both the constant and
        // the string.
        signalNames.put(EnumSignalIdentifier.eCCmPresence.ordinal(),"CCmPresence");
        signalNames.put(EnumSignalIdentifier.eCCmHuAirConCompSwitchStatus.ordinal(),"CCmHuAirConCompSwitchStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuEconModeSwitchStatus.ordinal(),"CCmHuEconModeSwitchStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuAutoSwitchStatus.ordinal(),"CCmHuAutoSwitchStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuDualModeSwStatus.ordinal(),"CCmHuDualModeSwStatus");
        // Doubled suffixes such as "StatusStatus" are kept as written:
        // "CCmHuDualModeSwStatusStatus" is a distinct constant from "CCmHuDualModeSwStatus" and
        // has its own key.
        signalNames.put(EnumSignalIdentifier.eCCmHuDualModeSwStatusStatus.ordinal(),"CCmHuDualModeSwStatusStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuRearDefogSwitchStatus.ordinal(),"CCmHuRearDefogSwitchStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuMaxDefrstSwitchStatus.ordinal(),"CCmHuMaxDefrstSwitchStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuDistribSwitchStatus.ordinal(),"CCmHuDistribSwitchStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuFanSpdStatus.ordinal(),"CCmHuFanSpdStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuCtrlPnlStatus.ordinal(),"CCmHuCtrlPnlStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuTempWhlStatusPass.ordinal(),"CCmHuTempWhlStatusPass");
        signalNames.put(EnumSignalIdentifier.eCCmHuTempWhlStatusPassStatus.ordinal(),"CCmHuTempWhlStatusPassStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuTempWhlStatusDrvr.ordinal(),"CCmHuTempWhlStatusDrvr");
        signalNames.put(EnumSignalIdentifier.eCCmHuTempWhlStatusDrvrStatus.ordinal(),"CCmHuTempWhlStatusDrvrStatus");
        // The TempWhl names come in three forms, Pass, Drvr and one with no suffix, each with a
        // Status partner, so six separate keys.
        signalNames.put(EnumSignalIdentifier.eCCmHuTempWhlStatus.ordinal(),"CCmHuTempWhlStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuTempWhlStatusStatus.ordinal(),"CCmHuTempWhlStatusStatus");
        signalNames.put(EnumSignalIdentifier.eCCMHuFreshAirRecircSwitchStatus.ordinal(),"CCMHuFreshAirRecircSwitchStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuUserInterventionStatusFlag.ordinal(),"CCmHuUserInterventionStatusFlag");
        signalNames.put(EnumSignalIdentifier.eCCmHuChangeBit.ordinal(),"CCmHuChangeBit");
        signalNames.put(EnumSignalIdentifier.eCCmHuErrStatus.ordinal(),"CCmHuErrStatus");
        // "CCmHuSwitchStatusStuckWarning" here and "CCmHuSwitchStatusStuckWarn" near the end are
        // two different constants; both get entries, and looking up one ordinal never returns the
        // other's string.
        signalNames.put(EnumSignalIdentifier.eCCmHuSwitchStatusStuckWarning.ordinal(),"CCmHuSwitchStatusStuckWarning");
        signalNames.put(EnumSignalIdentifier.eCCmHuQueryFlag.ordinal(),"CCmHuQueryFlag");
        signalNames.put(EnumSignalIdentifier.eCCmHuLowTempConfigValue.ordinal(),"CCmHuLowTempConfigValue");
        signalNames.put(EnumSignalIdentifier.eCCmHuHiTempConfigValue.ordinal(),"CCmHuHiTempConfigValue");
        signalNames.put(EnumSignalIdentifier.eCCmHuLowFanSpdConfigValue.ordinal(),"CCmHuLowFanSpdConfigValue");
        signalNames.put(EnumSignalIdentifier.eCCmHuHiFanSpdConfigValue.ordinal(),"CCmHuHiFanSpdConfigValue");
        // The HuCCm-prefixed names sit apart from the CCmHu ones above, and the prefix order
        // differs between the two groups. Each string copies its own constant, so a text search
        // for one prefix will not find the other.
        signalNames.put(EnumSignalIdentifier.eHuCCmAirConCompReq.ordinal(),"HuCCmAirConCompReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmEconModeReq.ordinal(),"HuCCmEconModeReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmAutoReq.ordinal(),"HuCCmAutoReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmDistribReq.ordinal(),"HuCCmDistribReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmMaxDefrstReq.ordinal(),"HuCCmMaxDefrstReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmFanSpdReq.ordinal(),"HuCCmFanSpdReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmHVAcOFFReq.ordinal(),"HuCCmHVAcOFFReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmTempReqPass.ordinal(),"HuCCmTempReqPass");
        signalNames.put(EnumSignalIdentifier.eHuCCmTempReqDrvr.ordinal(),"HuCCmTempReqDrvr");
        signalNames.put(EnumSignalIdentifier.eHuCCmTempReq.ordinal(),"HuCCmTempReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmFreshAirRecircReq.ordinal(),"HuCCmFreshAirRecircReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmRearDefogReq.ordinal(),"HuCCmRearDefogReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmDualModeReq.ordinal(),"HuCCmDualModeReq");
        signalNames.put(EnumSignalIdentifier.eHuCCmUserInterventionStatusFlag.ordinal(),"HuCCmUserInterventionStatusFlag");
        // The GS-suffixed names are separate constants from the same base names without GS, such
        // as OATICSig above and OATICSigGS here, and each has its own ordinal and string.
        signalNames.put(EnumSignalIdentifier.eOdoICFullSigGS.ordinal(),"OdoICFullSigGS");
        signalNames.put(EnumSignalIdentifier.eBatVoltGS.ordinal(),"BatVoltGS");
        signalNames.put(EnumSignalIdentifier.eVehicleInteriorTempGS.ordinal(),"VehicleInteriorTempGS");
        signalNames.put(EnumSignalIdentifier.eOATICSigGS.ordinal(),"OATICSigGS");
        signalNames.put(EnumSignalIdentifier.ePowerModeStateGS.ordinal(),"PowerModeStateGS");
        signalNames.put(EnumSignalIdentifier.eEngSpdGS.ordinal(),"EngSpdGS");
        signalNames.put(EnumSignalIdentifier.eVehSpdGS.ordinal(),"VehSpdGS");
        signalNames.put(EnumSignalIdentifier.eClntTempGS.ordinal(),"ClntTempGS");
        signalNames.put(EnumSignalIdentifier.eAccPedPosnGS.ordinal(),"AccPedPosnGS");
        signalNames.put(EnumSignalIdentifier.eVehIdetNumGS.ordinal(),"VehIdetNumGS");
        signalNames.put(EnumSignalIdentifier.eParkBrkStateGS.ordinal(),"ParkBrkStateGS");
        signalNames.put(EnumSignalIdentifier.eGlobalRealTimeGS.ordinal(),"GlobalRealTimeGS");
        // "SteerAngEPAsDir" has a lower-case s while its neighbours use "EPAS"; the string matches
        // its constant, so the casing is not an error in the mapping.
        signalNames.put(EnumSignalIdentifier.eSteerAngEPAS.ordinal(),"SteerAngEPAS");
        signalNames.put(EnumSignalIdentifier.eSteerAngEPAsDir.ordinal(),"SteerAngEPAsDir");
        signalNames.put(EnumSignalIdentifier.eSteerAngEPASStatus.ordinal(),"SteerAngEPASStatus");
        signalNames.put(EnumSignalIdentifier.eTailgateState.ordinal(),"TailgateState");
        signalNames.put(EnumSignalIdentifier.eTailgateStateStatus.ordinal(),"TailgateStateStatus");
        signalNames.put(EnumSignalIdentifier.eRevGear.ordinal(),"RevGear");
        signalNames.put(EnumSignalIdentifier.eRevGearStatus.ordinal(),"RevGearStatus");
        // The ambient-light names are split into Hu-, BCm- and AmbLight-prefixed forms, each a
        // separate constant. The same area word, such as Spot or Roof, therefore appears in up to
        // three keys.
        signalNames.put(EnumSignalIdentifier.eHuAmbLightSpotLedActiveVal.ordinal(),"HuAmbLightSpotLedActiveVal");
        signalNames.put(EnumSignalIdentifier.eHuAmbLightFootwellLedActiveVal.ordinal(),"HuAmbLightFootwellLedActiveVal");
        signalNames.put(EnumSignalIdentifier.eHuAmbLightRoofLedActiveVal.ordinal(),"HuAmbLightRoofLedActiveVal");
        signalNames.put(EnumSignalIdentifier.eHuAmbLightDrpocketLedActiveVal.ordinal(),"HuAmbLightDrpocketLedActiveVal");
        signalNames.put(EnumSignalIdentifier.eHuAmbLightModeSelActiveVal.ordinal(),"HuAmbLightModeSelActiveVal");
        signalNames.put(EnumSignalIdentifier.eHuAmbLightIllumSelActiveVal.ordinal(),"HuAmbLightIllumSelActiveVal");
        signalNames.put(EnumSignalIdentifier.eAmbLightLoadSelOnHu.ordinal(),"AmbLightLoadSelOnHu");
        signalNames.put(EnumSignalIdentifier.eBCmAmbLightSpotLedActiveVal.ordinal(),"BCmAmbLightSpotLedActiveVal");
        signalNames.put(EnumSignalIdentifier.eAmbLightSpotLedSelOnHu.ordinal(),"AmbLightSpotLedSelOnHu");
        signalNames.put(EnumSignalIdentifier.eBCmAmbLightFootwellLedActiveVal.ordinal(),"BCmAmbLightFootwellLedActiveVal");
        signalNames.put(EnumSignalIdentifier.eAmbLightFootLedSelOnHu.ordinal(),"AmbLightFootLedSelOnHu");
        signalNames.put(EnumSignalIdentifier.eBCmAmbLightRoofLedActiveVal.ordinal(),"BCmAmbLightRoofLedActiveVal");
        signalNames.put(EnumSignalIdentifier.eAmbLightRoofLedSelOnHu.ordinal(),"AmbLightRoofLedSelOnHu");
        signalNames.put(EnumSignalIdentifier.eBCmAmbLightDrpocketLedActiveVal.ordinal(),"BCmAmbLightDrpocketLedActiveVal");
        signalNames.put(EnumSignalIdentifier.eAmbLightDrPocketLedSelOnHu.ordinal(),"AmbLightDrPocketLedSelOnHu");
        signalNames.put(EnumSignalIdentifier.eAmbLightModeIllumOnHu.ordinal(),"AmbLightModeIllumOnHu");
        signalNames.put(EnumSignalIdentifier.eBCmAmbLightModeSelActiveVal.ordinal(),"BCmAmbLightModeSelActiveVal");
        signalNames.put(EnumSignalIdentifier.eAmbLightIllumPossibleLevels.ordinal(),"AmbLightIllumPossibleLevels");
        signalNames.put(EnumSignalIdentifier.eBCmAmbLightIllumSelActiveVal.ordinal(),"BCmAmbLightIllumSelActiveVal");
        // Gear and drive-mode names continue the one-put-per-constant pattern. The ESP drive-mode
        // pair below mirrors the EMS pair above but uses different constants.
        signalNames.put(EnumSignalIdentifier.eTransEstGear.ordinal(),"TransEstGear");
        signalNames.put(EnumSignalIdentifier.eAutoTransComndGear.ordinal(),"AutoTransComndGear");
        signalNames.put(EnumSignalIdentifier.eAutoTransGrSftDirectFl.ordinal(),"AutoTransGrSftDirectFl");
        signalNames.put(EnumSignalIdentifier.eBCMCrashOutputState.ordinal(),"BCMCrashOutputState");
        signalNames.put(EnumSignalIdentifier.eBCMCrashOutputStateStatus.ordinal(),"BCMCrashOutputStateStatus");
        signalNames.put(EnumSignalIdentifier.eDrvModeIndctnESP.ordinal(),"DrvModeIndctnESP");
        signalNames.put(EnumSignalIdentifier.eDrvModeIndctnESPstatus.ordinal(),"DrvModeIndctnESPstatus");
        signalNames.put(EnumSignalIdentifier.eOutsideAirTemp.ordinal(),"OutsideAirTemp");
        signalNames.put(EnumSignalIdentifier.eOutsideAirTemp_Status.ordinal(),"OutsideAirTemp_Status");
        // "ABS_Status" here and "ABsStatus" above are separate constants and keys that differ only
        // in casing and an underscore, so text comparisons between them never match.
        signalNames.put(EnumSignalIdentifier.eABS_Status.ordinal(),"ABS_Status");
        signalNames.put(EnumSignalIdentifier.eLWS_Angle.ordinal(),"LWS_Angle");
        // The MoodLight names begin here with the BCm prefix. A matching set with the Hu prefix
        // follows further down, and each name in both sets needs its own put.
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightState.ordinal(),"BCmMoodLightState");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightLocationSel.ordinal(),"BCmMoodLightLocationSel");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightIllumPossibleLevels.ordinal(),"BCmMoodLightIllumPossibleLevels");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightIllumSelActiveVal.ordinal(),"BCmMoodLightIllumSelActiveVal");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightActiveColour.ordinal(),"BCmMoodLightActiveColour");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightData.ordinal(),"BCmMoodLightData");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightPossibleModes.ordinal(),"BCmMoodLightPossibleModes");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightActiveModeValue.ordinal(),"BCmMoodLightActiveModeValue");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightIceBlueColorSelOnHU.ordinal(),"BCmMoodLightIceBlueColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightCoolBlueColorSelOnHU.ordinal(),"BCmMoodLightCoolBlueColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightPolarBrightWhiteColorSelOnHU.ordinal(),"BCmMoodLightPolarBrightWhiteColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightIvoryOFFWhiteColorSelOnHU.ordinal(),"BCmMoodLightIvoryOFFWhiteColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightPurpleColorSelOnHU.ordinal(),"BCmMoodLightPurpleColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightOrangeColorSelOnHU.ordinal(),"BCmMoodLightOrangeColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightFluorescentGreenColorSelOnHU.ordinal(),"BCmMoodLightFluorescentGreenColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightRubyRedColorSelOnHU.ordinal(),"BCmMoodLightRubyRedColorSelOnHU");
        // The BCm form is "BCmMoodLightPurpleTaupeColorSelOnHU", with "Color". The Hu form further
        // down is "HuMoodLightPurpleTaupeSelOnHU", without it. Each string follows its own
        // constant, so the two sets cannot be generated from one list by swapping prefixes.
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightPurpleTaupeColorSelOnHU.ordinal(),"BCmMoodLightPurpleTaupeColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightHotMagentaColorSelOnHU.ordinal(),"BCmMoodLightHotMagentaColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightAeroBlueColorSelOnHU.ordinal(),"BCmMoodLightAeroBlueColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightTuscanRedColorSelOnHU.ordinal(),"BCmMoodLightTuscanRedColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightGoldYellowColorSelOnHU.ordinal(),"BCmMoodLightGoldYellowColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightFrenchLimeColorSelOnHU.ordinal(),"BCmMoodLightFrenchLimeColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightTealGreenColorSelOnHU.ordinal(),"BCmMoodLightTealGreenColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightCyanBlueColorSelOnHU.ordinal(),"BCmMoodLightCyanBlueColorSelOnHU");
        // The area entries alternate SelOnHU and ActiveValue for each area. The Hu set below has
        // only ActiveValue forms for the areas, so the two sets differ in length.
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightAllAreaSelOnHU.ordinal(),"BCmMoodLightAllAreaSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightAllAreaActiveValue.ordinal(),"BCmMoodLightAllAreaActiveValue");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightFrontRHAreaSelOnHU.ordinal(),"BCmMoodLightFrontRHAreaSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightFrontRHAreaActiveValue.ordinal(),"BCmMoodLightFrontRHAreaActiveValue");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightFrontLHAreaSelOnHU.ordinal(),"BCmMoodLightFrontLHAreaSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightFrontLHAreaActiveValue.ordinal(),"BCmMoodLightFrontLHAreaActiveValue");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightFloorConsoleAreaSelOnHU.ordinal(),"BCmMoodLightFloorConsoleAreaSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightFloorConsoleAreaActiveValue.ordinal(),"BCmMoodLightFloorConsoleAreaActiveValue");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightRearAreaSelOnHU.ordinal(),"BCmMoodLightRearAreaSelOnHU");
        signalNames.put(EnumSignalIdentifier.eBCmMoodLightRearAreaActiveValue.ordinal(),"BCmMoodLightRearAreaActiveValue");
        // The Hu-prefixed MoodLight names start here. "HUMoodLightActiveModeValue" below uses an
        // upper-case U, following its constant.
        signalNames.put(EnumSignalIdentifier.eHuMoodLightIllumSelActiveValue.ordinal(),"HuMoodLightIllumSelActiveValue");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightActiveColourValue.ordinal(),"HuMoodLightActiveColourValue");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightData.ordinal(),"HuMoodLightData");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightIllumPossibleLevels.ordinal(),"HuMoodLightIllumPossibleLevels");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightPossibleModes.ordinal(),"HuMoodLightPossibleModes");
        signalNames.put(EnumSignalIdentifier.eHUMoodLightActiveModeValue.ordinal(),"HUMoodLightActiveModeValue");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightIceBlueColorSelOnHU.ordinal(),"HuMoodLightIceBlueColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightCoolBlueColorSelOnHU.ordinal(),"HuMoodLightCoolBlueColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightPolarBrightWhiteColorSelOnHU.ordinal(),"HuMoodLightPolarBrightWhiteColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightIvoryOFFWhiteColorSelOnHU.ordinal(),"HuMoodLightIvoryOFFWhiteColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightPurpleColorSelOnHU.ordinal(),"HuMoodLightPurpleColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightOrangeColorSelOnHU.ordinal(),"HuMoodLightOrangeColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightFluorescentGreenColorSelOnHU.ordinal(),"HuMoodLightFluorescentGreenColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightRubyRedColorSelOnHU.ordinal(),"HuMoodLightRubyRedColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightPurpleTaupeSelOnHU.ordinal(),"HuMoodLightPurpleTaupeSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightHotMagentaColorSelOnHU.ordinal(),"HuMoodLightHotMagentaColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightAeroBlueColorSelOnHU.ordinal(),"HuMoodLightAeroBlueColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightTuscanRedColorSelOnHU.ordinal(),"HuMoodLightTuscanRedColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightGoldYellowColorSelOnHU.ordinal(),"HuMoodLightGoldYellowColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightFrenchLimeColorSelOnHU.ordinal(),"HuMoodLightFrenchLimeColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightTealGreenColorSelOnHU.ordinal(),"HuMoodLightTealGreenColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightCyanBlueColorSelOnHU.ordinal(),"HuMoodLightCyanBlueColorSelOnHU");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightAllAreaActiveValue.ordinal(),"HuMoodLightAllAreaActiveValue");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightFrontRHAreaActiveValue.ordinal(),"HuMoodLightFrontRHAreaActiveValue");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightFrontLHAreaActiveValue.ordinal(),"HuMoodLightFrontLHAreaActiveValue");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightFloorConsoleAreaActiveValue.ordinal(),"HuMoodLightFloorConsoleAreaActiveValue");
        signalNames.put(EnumSignalIdentifier.eHuMoodLightRearAreaActiveValue.ordinal(),"HuMoodLightRearAreaActiveValue");
        // The Active and Status pairs such as HHc, TCs and ESP use different separators, with no
        // underscore for HHc and an underscore for TCs and ESP, each copied from its constant.
        signalNames.put(EnumSignalIdentifier.eHHcActive.ordinal(),"HHcActive");
        signalNames.put(EnumSignalIdentifier.eHHcStatus.ordinal(),"HHcStatus");
        signalNames.put(EnumSignalIdentifier.eTCs_Active.ordinal(),"TCs_Active");
        signalNames.put(EnumSignalIdentifier.eTCs_Status.ordinal(),"TCs_Status");
        signalNames.put(EnumSignalIdentifier.eESP_Active.ordinal(),"ESP_Active");
        signalNames.put(EnumSignalIdentifier.eESP_Status.ordinal(),"ESP_Status");
        signalNames.put(EnumSignalIdentifier.eDispPresence.ordinal(),"DispPresence");
        signalNames.put(EnumSignalIdentifier.eDispVariant.ordinal(),"DispVariant");
        signalNames.put(EnumSignalIdentifier.eBpPresence.ordinal(),"BpPresence");
        signalNames.put(EnumSignalIdentifier.eBpVariant.ordinal(),"BpVariant");
        // "SbCurrentPoweMode" is spelled as its constant is spelled, and lookups return exactly
        // this text.
        signalNames.put(EnumSignalIdentifier.eSbPowerModeConfig.ordinal(),"SbPowerModeConfig");
        signalNames.put(EnumSignalIdentifier.eSbCurrentPoweMode.ordinal(),"SbCurrentPoweMode");
        signalNames.put(EnumSignalIdentifier.eBpCurrentPowerMode.ordinal(),"BpCurrentPowerMode");
        signalNames.put(EnumSignalIdentifier.eDispCurrentPowerMode.ordinal(),"DispCurrentPowerMode");
        signalNames.put(EnumSignalIdentifier.eSbCurrentAudioSource.ordinal(),"SbCurrentAudioSource");
        signalNames.put(EnumSignalIdentifier.eFilterClLamp.ordinal(),"FilterClLamp");
        signalNames.put(EnumSignalIdentifier.eICCurDriveModeSig.ordinal(),"ICCurDriveModeSig");
        signalNames.put(EnumSignalIdentifier.eICDrvModeFunVariant.ordinal(),"ICDrvModeFunVariant");
        signalNames.put(EnumSignalIdentifier.eTxmnVariant.ordinal(),"TxmnVariant");
        signalNames.put(EnumSignalIdentifier.ePEPsPresence.ordinal(),"PEPsPresence");
        signalNames.put(EnumSignalIdentifier.eLowBatUIdMsg.ordinal(),"LowBatUIdMsg");
        // Names in this stretch are single entries with no Status partner; nothing in this class
        // requires every name to have one.
        signalNames.put(EnumSignalIdentifier.eVehicleIdentificationNumber.ordinal(),"VehicleIdentificationNumber");
        signalNames.put(EnumSignalIdentifier.eGPSNMEAdata.ordinal(),"GPSNMEAdata");
        signalNames.put(EnumSignalIdentifier.eGyroXYZ.ordinal(),"GyroXYZ");
        signalNames.put(EnumSignalIdentifier.eTrnShftPtrnActStat.ordinal(),"TrnShftPtrnActStat");
        signalNames.put(EnumSignalIdentifier.eTransTUDMdStat.ordinal(),"TransTUDMdStat");
        signalNames.put(EnumSignalIdentifier.eSRSWarningLamp.ordinal(),"SRSWarningLamp");
        signalNames.put(EnumSignalIdentifier.eCockpitSigECuStatus.ordinal(),"CockpitSigECuStatus");
        signalNames.put(EnumSignalIdentifier.eCockpitSigECu.ordinal(),"CockpitSigECu");
        // The New-suffixed names, and "IcHuVcInfonew" with a lower-case n, exist alongside the
        // older eDrvModeIndctnEMS and eIcHuVcInfo entries. Both old and new ordinals resolve to
        // their own strings.
        signalNames.put(EnumSignalIdentifier.eDrvModeIndctnEMSNew.ordinal(),"DrvModeIndctnEMSNew");
        signalNames.put(EnumSignalIdentifier.eDrvModeIndctnEMSstatusNew.ordinal(),"DrvModeIndctnEMSstatusNew");
        signalNames.put(EnumSignalIdentifier.eIcHuVcInfonew.ordinal(),"IcHuVcInfonew");
        // The position suffixes are listed in different orders between groups, RL, RR, FR, FL here
        // and FL, FR, RR, RL below. Because the keys are ordinals, put order has no effect on the
        // result.
        signalNames.put(EnumSignalIdentifier.eTirePressureRL.ordinal(),"TirePressureRL");
        signalNames.put(EnumSignalIdentifier.eTirePressureRR.ordinal(),"TirePressureRR");
        signalNames.put(EnumSignalIdentifier.eTirePressureFR.ordinal(),"TirePressureFR");
        signalNames.put(EnumSignalIdentifier.eTirePressureFL.ordinal(),"TirePressureFL");
        signalNames.put(EnumSignalIdentifier.eTireTemperatureRL.ordinal(),"TireTemperatureRL");
        signalNames.put(EnumSignalIdentifier.eTireTemperatureRR.ordinal(),"TireTemperatureRR");
        signalNames.put(EnumSignalIdentifier.eTireTemperatureFR.ordinal(),"TireTemperatureFR");
        signalNames.put(EnumSignalIdentifier.eTireTemperatureFL.ordinal(),"TireTemperatureFL");
        signalNames.put(EnumSignalIdentifier.eSensorDetectFlagFL.ordinal(),"SensorDetectFlagFL");
        signalNames.put(EnumSignalIdentifier.eSensorDetectFlagFR.ordinal(),"SensorDetectFlagFR");
        signalNames.put(EnumSignalIdentifier.eSensorDetectFlagRR.ordinal(),"SensorDetectFlagRR");
        signalNames.put(EnumSignalIdentifier.eSensorDetectFlagRL.ordinal(),"SensorDetectFlagRL");
        // Only some groups include a Spare form. A missing Spare put gives null for that
        // constant's ordinal; it does not fall back to another position.
        signalNames.put(EnumSignalIdentifier.eSensorDetectFlagSpare.ordinal(),"SensorDetectFlagSpare");
        signalNames.put(EnumSignalIdentifier.eSensorLearningStatus.ordinal(),"SensorLearningStatus");
        signalNames.put(EnumSignalIdentifier.eSpareTireSwapFlagFL.ordinal(),"SpareTireSwapFlagFL");
        signalNames.put(EnumSignalIdentifier.eSpareTireSwapFlagFR.ordinal(),"SpareTireSwapFlagFR");
        signalNames.put(EnumSignalIdentifier.eSpareTireSwapFlagRR.ordinal(),"SpareTireSwapFlagRR");
        signalNames.put(EnumSignalIdentifier.eSpareTireSwapFlagRL.ordinal(),"SpareTireSwapFlagRL");
        signalNames.put(EnumSignalIdentifier.eTpmsLearnStatus.ordinal(),"TpmsLearnStatus");
        signalNames.put(EnumSignalIdentifier.eSensorMissingFaultFL.ordinal(),"SensorMissingFaultFL");
        signalNames.put(EnumSignalIdentifier.eSensorMissingFaultFR.ordinal(),"SensorMissingFaultFR");
        signalNames.put(EnumSignalIdentifier.eSensorMissingFaultRR.ordinal(),"SensorMissingFaultRR");
        signalNames.put(EnumSignalIdentifier.eSensorMissingFaultRL.ordinal(),"SensorMissingFaultRL");
        signalNames.put(EnumSignalIdentifier.eTpmsNotLearntFault.ordinal(),"TpmsNotLearntFault");
        signalNames.put(EnumSignalIdentifier.eTpmsFaultStatus.ordinal(),"TpmsFaultStatus");
        signalNames.put(EnumSignalIdentifier.eSensorMalfuncFaultFL.ordinal(),"SensorMalfuncFaultFL");
        signalNames.put(EnumSignalIdentifier.eSensorMalfuncFaultFR.ordinal(),"SensorMalfuncFaultFR");
        signalNames.put(EnumSignalIdentifier.eSensorMalfuncFaultRR.ordinal(),"SensorMalfuncFaultRR");
        signalNames.put(EnumSignalIdentifier.eSensorMalfuncFaultRL.ordinal(),"SensorMalfuncFaultRL");
        signalNames.put(EnumSignalIdentifier.eSensorMalfuncFaultSpare.ordinal(),"SensorMalfuncFaultSpare");
        // The Alert groups each have five puts, FL, FR, RR, RL and Spare, for twenty-five in all
        // across the five families, each with a distinct constant.
        signalNames.put(EnumSignalIdentifier.eTpmsReceiverRXFault.ordinal(),"TpmsReceiverRXFault");
        signalNames.put(EnumSignalIdentifier.eTpmsAlertStatus.ordinal(),"TpmsAlertStatus");
        signalNames.put(EnumSignalIdentifier.ePresLeakageAlertFL.ordinal(),"PresLeakageAlertFL");
        signalNames.put(EnumSignalIdentifier.ePresLeakageAlertFR.ordinal(),"PresLeakageAlertFR");
        signalNames.put(EnumSignalIdentifier.ePresLeakageAlertRR.ordinal(),"PresLeakageAlertRR");
        signalNames.put(EnumSignalIdentifier.ePresLeakageAlertRL.ordinal(),"PresLeakageAlertRL");
        signalNames.put(EnumSignalIdentifier.ePresLeakageAlertSpare.ordinal(),"PresLeakageAlertSpare");
        signalNames.put(EnumSignalIdentifier.eHighTireTempAlertFL.ordinal(),"HighTireTempAlertFL");
        signalNames.put(EnumSignalIdentifier.eHighTireTempAlertFR.ordinal(),"HighTireTempAlertFR");
        signalNames.put(EnumSignalIdentifier.eHighTireTempAlertRR.ordinal(),"HighTireTempAlertRR");
        signalNames.put(EnumSignalIdentifier.eHighTireTempAlertRL.ordinal(),"HighTireTempAlertRL");
        signalNames.put(EnumSignalIdentifier.eHighTireTempAlertSpare.ordinal(),"HighTireTempAlertSpare");
        signalNames.put(EnumSignalIdentifier.eHighTirePresAlertFL.ordinal(),"HighTirePresAlertFL");
        signalNames.put(EnumSignalIdentifier.eHighTirePresAlertFR.ordinal(),"HighTirePresAlertFR");
        signalNames.put(EnumSignalIdentifier.eHighTirePresAlertRR.ordinal(),"HighTirePresAlertRR");
        signalNames.put(EnumSignalIdentifier.eHighTirePresAlertRL.ordinal(),"HighTirePresAlertRL");
        signalNames.put(EnumSignalIdentifier.eHighTirePresAlertSpare.ordinal(),"HighTirePresAlertSpare");
        signalNames.put(EnumSignalIdentifier.eLowTirePresAlertFL.ordinal(),"LowTirePresAlertFL");
        signalNames.put(EnumSignalIdentifier.eLowTirePresAlertFR.ordinal(),"LowTirePresAlertFR");
        signalNames.put(EnumSignalIdentifier.eLowTirePresAlertRR.ordinal(),"LowTirePresAlertRR");
        signalNames.put(EnumSignalIdentifier.eLowTirePresAlertRL.ordinal(),"LowTirePresAlertRL");
        signalNames.put(EnumSignalIdentifier.eLowTirePresAlertSpare.ordinal(),"LowTirePresAlertSpare");
        // Configuration and presence names such as "TpmsTireSensorConfig" and "TPMSPresence"
        // differ in prefix casing, and each string follows its own constant.
        signalNames.put(EnumSignalIdentifier.eTpmsTireSensorConfig.ordinal(),"TpmsTireSensorConfig");
        signalNames.put(EnumSignalIdentifier.eIcHuDriveType.ordinal(),"IcHuDriveType");
        signalNames.put(EnumSignalIdentifier.eIcHuResetTripA.ordinal(),"IcHuResetTripA");
        signalNames.put(EnumSignalIdentifier.eIcHuResetTripB.ordinal(),"IcHuResetTripB");
        signalNames.put(EnumSignalIdentifier.eIcHuVehRegion.ordinal(),"IcHuVehRegion");
        signalNames.put(EnumSignalIdentifier.eTPMSPresence.ordinal(),"TPMSPresence");
        // The lower-case "full" suffix marks separate constants from eIcHuTripAInfo,
        // eIcHuTripBInfo and eIcHuServReminderDays earlier on, so both the short and the full
        // names stay available.
        signalNames.put(EnumSignalIdentifier.eIcHuTripAInfofull.ordinal(),"IcHuTripAInfofull");
        signalNames.put(EnumSignalIdentifier.eIcHuTripBInfofull.ordinal(),"IcHuTripBInfofull");
        signalNames.put(EnumSignalIdentifier.eIcSbrDrvrSeatBeltSwitchStatus.ordinal(),"IcSbrDrvrSeatBeltSwitchStatus");
        signalNames.put(EnumSignalIdentifier.eCCmHuSwitchStatusStuckWarn.ordinal(),"CCmHuSwitchStatusStuckWarn");
        signalNames.put(EnumSignalIdentifier.eIcHuServReminderDaysfull.ordinal(),"IcHuServReminderDaysfull");
        // "CurGearTcuAT" and "CurrGearTcuATStatus" are spelled differently, Cur and Curr, and each
        // matches its own constant, so the pair cannot be built from one base name.
        signalNames.put(EnumSignalIdentifier.eCurGearTcuAT.ordinal(),"CurGearTcuAT");
        signalNames.put(EnumSignalIdentifier.eCurrGearTcuATStatus.ordinal(),"CurrGearTcuATStatus");
        signalNames.put(EnumSignalIdentifier.eHDcActive.ordinal(),"HDcActive");
        signalNames.put(EnumSignalIdentifier.eHDcStatus.ordinal(),"HDcStatus");
        signalNames.put(EnumSignalIdentifier.eHDcAvailability.ordinal(),"HDcAvailability");
        // The reset and acknowledge names exist in both an IcHu and a HuIc direction, with related
        // entries spread over this method; eIcHuOverallTripReset and eIcHuResetAll, for example,
        // are put near the end. Every one is its own key.
        signalNames.put(EnumSignalIdentifier.eIcHuTripAReset.ordinal(),"IcHuTripAReset");
        signalNames.put(EnumSignalIdentifier.eIcHuTripBReset.ordinal(),"IcHuTripBReset");
        signalNames.put(EnumSignalIdentifier.eIcHuTripAResetAck.ordinal(),"IcHuTripAResetAck");
        signalNames.put(EnumSignalIdentifier.eIcHuTripBResetAck.ordinal(),"IcHuTripBResetAck");
        signalNames.put(EnumSignalIdentifier.eIcHuOverallTripResetAck.ordinal(),"IcHuOverallTripResetAck");
        signalNames.put(EnumSignalIdentifier.eIcHuResetAllAck.ordinal(),"IcHuResetAllAck");
        signalNames.put(EnumSignalIdentifier.eIcHuDriveproConfigAck.ordinal(),"IcHuDriveproConfigAck");
        signalNames.put(EnumSignalIdentifier.eIcHuTripResetEventStatus.ordinal(),"IcHuTripResetEventStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuTripResetAckEventStatus.ordinal(),"IcHuTripResetAckEventStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuDriveProConfigAckEventStatus.ordinal(),"IcHuDriveProConfigAckEventStatus");
        signalNames.put(EnumSignalIdentifier.eHuIcTripAReset.ordinal(),"HuIcTripAReset");
        signalNames.put(EnumSignalIdentifier.eHuIcTripBReset.ordinal(),"HuIcTripBReset");
        signalNames.put(EnumSignalIdentifier.eHuIcOverallTripReset.ordinal(),"HuIcOverallTripReset");
        signalNames.put(EnumSignalIdentifier.eHuIcResetAll.ordinal(),"HuIcResetAll");
        signalNames.put(EnumSignalIdentifier.eHuIcTripAResetAck.ordinal(),"HuIcTripAResetAck");
        signalNames.put(EnumSignalIdentifier.eHuIcTripBResetAck.ordinal(),"HuIcTripBResetAck");
        signalNames.put(EnumSignalIdentifier.eHuIcDriveproConfig.ordinal(),"HuIcDriveproConfig");
        signalNames.put(EnumSignalIdentifier.eHuIcTripResetEventStatus.ordinal(),"HuIcTripResetEventStatus");
        signalNames.put(EnumSignalIdentifier.eHuIcTripResetAckEventStatus.ordinal(),"HuIcTripResetAckEventStatus");
        signalNames.put(EnumSignalIdentifier.eHuIcDriveProConfigEventStatus.ordinal(),"HuIcDriveProConfigEventStatus");
        // The trip statistic names come in groups of four per trip kind, AvgSpd, AvgFuelEconomy,
        // TripDistance and TripDuration, across four trip kinds, so sixteen keys.
        signalNames.put(EnumSignalIdentifier.eAvgSpd_TripA.ordinal(),"AvgSpd_TripA");
        signalNames.put(EnumSignalIdentifier.eAvgFuelEconomy_TripA.ordinal(),"AvgFuelEconomy_TripA");
        signalNames.put(EnumSignalIdentifier.eTripDistance_TripA.ordinal(),"TripDistance_TripA");
        signalNames.put(EnumSignalIdentifier.eTripDuration_TripA.ordinal(),"TripDuration_TripA");
        signalNames.put(EnumSignalIdentifier.eAvgSpd_TripB.ordinal(),"AvgSpd_TripB");
        signalNames.put(EnumSignalIdentifier.eAvgFuelEconomy_TripB.ordinal(),"AvgFuelEconomy_TripB");
        signalNames.put(EnumSignalIdentifier.eTripDistance_TripB.ordinal(),"TripDistance_TripB");
        signalNames.put(EnumSignalIdentifier.eTripDuration_TripB.ordinal(),"TripDuration_TripB");
        signalNames.put(EnumSignalIdentifier.eAvgSpd_OverallTrip.ordinal(),"AvgSpd_OverallTrip");
        signalNames.put(EnumSignalIdentifier.eAvgFuelEconomy_OverallTrip.ordinal(),"AvgFuelEconomy_OverallTrip");
        signalNames.put(EnumSignalIdentifier.eTripDistance_OverallTrip.ordinal(),"TripDistance_OverallTrip");
        signalNames.put(EnumSignalIdentifier.eTripDuration_OverallTrip.ordinal(),"TripDuration_OverallTrip");
        signalNames.put(EnumSignalIdentifier.eAvgSpd_CurrentTrip.ordinal(),"AvgSpd_CurrentTrip");
        signalNames.put(EnumSignalIdentifier.eAvgFuelEconomy_CurrentTrip.ordinal(),"AvgFuelEconomy_CurrentTrip");
        signalNames.put(EnumSignalIdentifier.eTripDistance_CurrentTrip.ordinal(),"TripDistance_CurrentTrip");
        signalNames.put(EnumSignalIdentifier.eTripDuration_CurrentTrip.ordinal(),"TripDuration_CurrentTrip");
        // The Drivepro score names end in "_Inst" with an underscore, copied from the constants,
        // unlike the Drivepro config names above.
        signalNames.put(EnumSignalIdentifier.eHuIcDriveproOverAllScore_Inst.ordinal(),"HuIcDriveproOverAllScore_Inst");
        signalNames.put(EnumSignalIdentifier.eHuIcDriveproFuelEfficiencyScore_Inst.ordinal(),"HuIcDriveproFuelEfficiencyScore_Inst");
        signalNames.put(EnumSignalIdentifier.eHuIcDriveproSafetyScore_Inst.ordinal(),"HuIcDriveproSafetyScore_Inst");
        signalNames.put(EnumSignalIdentifier.eHuIcDriveproDrivingScore_Inst.ordinal(),"HuIcDriveproDrivingScore_Inst");
        // "EngSpd" and "EngSpd_Status" are distinct from the EngSpd_EMS and EngSpdGS entries
        // earlier. All four stay separate keys with separate strings.
        signalNames.put(EnumSignalIdentifier.eEngSpd.ordinal(),"EngSpd");
        signalNames.put(EnumSignalIdentifier.eEngSpd_Status.ordinal(),"EngSpd_Status");
        signalNames.put(EnumSignalIdentifier.eDriveAlert1TeaBreak.ordinal(),"DriveAlert1TeaBreak");
        // These reset entries sit far from their Ack partners put earlier. The order only matters
        // if a key repeats, and none of these does.
        signalNames.put(EnumSignalIdentifier.eIcHuOverallTripReset.ordinal(),"IcHuOverallTripReset");
        signalNames.put(EnumSignalIdentifier.eIcHuResetAll.ordinal(),"IcHuResetAll");
        signalNames.put(EnumSignalIdentifier.eHuIcOverallTripResetAck.ordinal(),"HuIcOverallTripResetAck");
        signalNames.put(EnumSignalIdentifier.eHuIcResetAllAck.ordinal(),"HuIcResetAllAck");
        signalNames.put(EnumSignalIdentifier.eHuIcColorStatus.ordinal(),"HuIcColorStatus");
        signalNames.put(EnumSignalIdentifier.eIcHuCarImageSelection.ordinal(),"IcHuCarImageSelection");
        // "ClutPressEMSStatusNewstatus" keeps both the "New" and the lower-case "status" from its
        // constant. The older ClutPressStateEMS pair stays mapped beside it.
        signalNames.put(EnumSignalIdentifier.eClutPressStateEMSNew.ordinal(),"ClutPressStateEMSNew");
        signalNames.put(EnumSignalIdentifier.eClutPressEMSStatusNewstatus.ordinal(),"ClutPressEMSStatusNewstatus");
        // This is the last put. When a constant is added to EnumSignalIdentifier, it needs a
        // matching line in this method; otherwise getSignalName returns null for it and the size
        // check at the top no longer lets repeat calls return early.
        signalNames.put(EnumSignalIdentifier.eBattVolt_HU.ordinal(),"BattVolt_HU");
    }
}
