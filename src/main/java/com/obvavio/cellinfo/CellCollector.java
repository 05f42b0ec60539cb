/*
 * Reads the device's current cell-tower identities and signal strengths through TelephonyManager
 * and exposes them as maps of integers. Construction runs initTelephony, which requires a GSM or
 * CDMA phone and then calls collectCells once. On API 18 and above, collectCells walks
 * getAllCellInfo and lets parseCellInfo fill one holder per radio technology. On older releases it
 * reads the legacy CellLocation and the neighbouring-cell list. The holders are reused fields, and
 * the getters only convert whatever the holders contain at call time.
 */
package com.obvavio.cellinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.obvavio.common.NativeStringDecoder;
import com.obvavio.utils.ContextHolder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CellCollector {
    /**
     * Shared instance created by getInstance. The constructor is also public, so other instances
     * can exist, and each one collects on its own.
     */
    private static CellCollector instance;
    /**
     * Taken from ContextHolder2 when the field is initialised, before the constructor body runs.
     * When it is null, initTelephony returns early and every holder keeps its zero defaults.
     */
    private Context context = ContextHolder2.getContext();
    /**
     * Stays null if the context was null or the service lookup returned nothing. collectCells and
     * parseCellInfo dereference it directly, so they must only be reached after initTelephony has
     * set it.
     */
    private TelephonyManager telephonyManager;

    /**
     * One holder per technology, overwritten by parseCellInfo. When the list holds several
     * accepted cells of one type, the last one wins. cdmaCell is also written by the legacy branch
     * of collectCells.
     */
    private GsmCell gsmCell = new GsmCell();
    private CdmaCell cdmaCell = new CdmaCell();
    private LteCell lteCell = new LteCell();
    private WcdmaCell wcdmaCell = new WcdmaCell();

    /**
     * Filled only by the legacy branch, from a GsmCellLocation.
     */
    private GsmCell gsmLocation = new GsmCell();
    /**
     * Appended to by the legacy branch and never cleared in this class.
     */
    private List<GsmCell> neighborCells = new ArrayList<>();

    public CellCollector() {
        initTelephony();
    }

    /**
     * Loops over all entries and yields true when at least one permission is granted, so this is
     * an any-of check, not all-of. An empty array yields false.
     */
    private boolean hasPermissions(String[] permissions) {
        boolean permFlag = false;
        for (String perm : permissions) {
            if (context.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
                permFlag = permFlag || true;
            }
        }
        return permFlag;
    }

    /**
     * Creates the shared collector on the first call, which is also when collection happens. Later
     * calls return the same object and do not collect again.
     */
    public static CellCollector getInstance() {
        if (instance == null) {
            synchronized (CellCollector.class) {
                if (instance == null) {
                    instance = new CellCollector();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    private synchronized void collectCells(int mode) {
        // Stops before touching the TelephonyManager unless hasPermissions reports a grant.
        if (!hasPermissions(new String[]{})) {
            return;
        }

        if (mode == 1) {
            List cellInfoList = telephonyManager.getAllCellInfo();
            // A null or empty list leaves every holder as it was.
            if (cellInfoList == null || cellInfoList.isEmpty()) {
                return;
            }
            Iterator i = cellInfoList.iterator();
            while (i.hasNext()) {
                CellInfo ci = (CellInfo) i.next();
                // The boolean result is ignored. A rejected record simply leaves its holder
                // unchanged, except for the LTE case noted below.
                parseCellInfo(ci);
            }
        } else {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation instanceof GsmCellLocation) {
                gsmLocation.lac = ((GsmCellLocation) cellLocation).getLac();
                gsmLocation.cid = ((GsmCellLocation) cellLocation).getCid();
                // A CellLocation supplies only lac and cid. The remaining fields are set to the
                // fixed constant 1879048192.
                gsmLocation.bsic = 1879048192;
                gsmLocation.dbm = 1879048192;
                gsmLocation.mnc = 1879048192;
                gsmLocation.mcc = 1879048192;
                gsmLocation.arfcn = 1879048192;
                gsmLocation.rssi = 1879048192;
            } else if (cellLocation instanceof CdmaCellLocation) {
                // Writes into the same cdmaCell that parseCellInfo uses. dbm is not available here
                // and keeps its previous value.
                cdmaCell.networkId = ((CdmaCellLocation) cellLocation).getNetworkId();
                cdmaCell.systemId = ((CdmaCellLocation) cellLocation).getSystemId();
                cdmaCell.baseStationId = ((CdmaCellLocation) cellLocation).getBaseStationId();
                cdmaCell.latitude = ((CdmaCellLocation) cellLocation).getBaseStationLatitude();
                cdmaCell.longitude = ((CdmaCellLocation) cellLocation).getBaseStationLongitude();
            }

            List<NeighboringCellInfo> nciList = telephonyManager.getNeighboringCellInfo();
            for (NeighboringCellInfo nci : nciList) {
                GsmCell cell = new GsmCell();
                cell.lac = nci.getLac();
                cell.cid = nci.getCid();
                cell.rssi = nci.getRssi();
                // Neighbour entries report only lac, cid and rssi. The other fields get
                // 1879048193, one above the constant used for the legacy serving location.
                cell.arfcn = 1879048193;
                cell.mcc = 1879048193;
                cell.mnc = 1879048193;
                cell.dbm = 1879048193;
                cell.bsic = 1879048193;
                neighborCells.add(cell);
            }
        }
    }

    /**
     * Returns true when the record was stored in a holder. It returns false for PHONE_TYPE_NONE,
     * for unsupported record types, and when mcc or mnc equals Integer.MAX_VALUE, which
     * CellIdentity getters return when the value is unavailable.
     */
    private boolean parseCellInfo(CellInfo ci) {
        int phoneType = telephonyManager.getPhoneType();

        if (phoneType == TelephonyManager.PHONE_TYPE_NONE) return false;

        if (ci instanceof CellInfoGsm) {
            CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) ci).getCellIdentity();
            CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm) ci).getCellSignalStrength();

            // Checked before any write, so a rejected GSM record leaves gsmCell untouched.
            if (cellIdentityGsm.getMcc() == Integer.MAX_VALUE || cellIdentityGsm.getMnc() == Integer.MAX_VALUE) {
                return false;
            }
            gsmCell.mcc = cellIdentityGsm.getMcc();
            gsmCell.mnc = cellIdentityGsm.getMnc();

            gsmCell.lac = cellIdentityGsm.getLac();
            gsmCell.cid = cellIdentityGsm.getCid();
            // getArfcn and getBsic exist from API 24. On older releases these fields keep their
            // previous values, which are zero the first time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                gsmCell.arfcn = cellIdentityGsm.getArfcn();
                gsmCell.bsic = cellIdentityGsm.getBsic();
            }
            gsmCell.dbm = cellSignalStrengthGsm.getDbm();
        } else if (ci instanceof CellInfoCdma) {
            // CDMA records are stored without any validity or registration check.
            CellIdentityCdma cellIdentityCdma = ((CellInfoCdma) ci).getCellIdentity();
            CellSignalStrengthCdma cellSignalStrengthCdma = ((CellInfoCdma) ci).getCellSignalStrength();

            cdmaCell.networkId = cellIdentityCdma.getNetworkId();
            cdmaCell.systemId = cellIdentityCdma.getSystemId();
            cdmaCell.latitude = cellIdentityCdma.getLatitude();
            cdmaCell.longitude = cellIdentityCdma.getLongitude();
            cdmaCell.baseStationId = cellIdentityCdma.getBasestationId();
            cdmaCell.dbm = cellSignalStrengthCdma.getCdmaDbm();
        } else if (ci instanceof CellInfoLte) {
            // Only the registered LTE cell is accepted. GSM, CDMA and WCDMA records are not
            // filtered this way, so a neighbour of those types can overwrite its holder.
            if (!ci.isRegistered()) {
                return false;
            }

            CellIdentityLte cellIdentityLte = ((CellInfoLte) ci).getCellIdentity();
            CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) ci).getCellSignalStrength();

            // mnc and mcc are written before the check below. A rejected LTE record therefore
            // still overwrites them. For example, mcc 310 with an unavailable mnc leaves
            // lteCell.mnc at 2147483647, while tac, ci and the rest stay from the earlier record.
            lteCell.mnc = cellIdentityLte.getMnc();
            lteCell.mcc = cellIdentityLte.getMcc();
            if (lteCell.mnc == Integer.MAX_VALUE || lteCell.mcc == Integer.MAX_VALUE) {
                return false;
            }

            lteCell.tac = cellIdentityLte.getTac();
            lteCell.ci = cellIdentityLte.getCi();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                lteCell.pci = cellIdentityLte.getPci();
                lteCell.earfcn = cellIdentityLte.getEarfcn();
            }
            lteCell.dbm = cellSignalStrengthLte.getDbm();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (ci instanceof CellInfoWcdma && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) ci).getCellIdentity();
                CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma) ci).getCellSignalStrength();

                if (cellIdentityWcdma.getMnc() == Integer.MAX_VALUE || cellIdentityWcdma.getMcc() == Integer.MAX_VALUE) {
                    return false;
                }
                wcdmaCell.mnc = cellIdentityWcdma.getMnc();
                wcdmaCell.mcc = cellIdentityWcdma.getMcc();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wcdmaCell.uarfcn = cellIdentityWcdma.getUarfcn();
                    wcdmaCell.psc = cellIdentityWcdma.getPsc();
                }
                wcdmaCell.cid = cellIdentityWcdma.getCid();
                wcdmaCell.lac = cellIdentityWcdma.getLac();
                wcdmaCell.dbm = cellSignalStrengthWcdma.getDbm();
            } else return false;

        } else return false;
        return true;
    }

    @SuppressLint("NewApi")
    private void initTelephony() {
        if (context == null) return;

        // The service name comes from NativeStringDecoder, and the cast assumes the lookup yields
        // a TelephonyManager.
        telephonyManager = (TelephonyManager) context.getSystemService(NativeStringDecoder.decodeBytes(new byte[]{}));
        // Uses the telephonyManager just assigned. Phones of any type other than GSM or CDMA get
        // no collection, and their holders stay at zero.
        if (!isGsmOrCdmaPhone()) return;
        if (telephonyManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The two branches cover every API level: 18 and up use getAllCellInfo, and 17 and
                // below use the legacy path.
                collectCells(1);
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                collectCells(0);
            }
        }
    }

    /**
     * Each getter builds a fresh map from the current holder and never triggers a new collection.
     */
    public Map getCdmaMap() {
        return cdmaCell.toMap();
    }

    public Map getGsmMap() {
        return gsmCell.toMap();
    }

    /**
     * Five values are maps and the neighbour value is a list, which is why the map is typed
     * Object. Keys come from NativeStringDecoder, and a later put replaces an earlier one under an
     * equal key.
     */
    public Map<String, Object> getAllMaps() {
        Map<String, Object> all = new HashMap<>();
        all.put(NativeStringDecoder.decodeBytes(new byte[]{}), getGsmMap());
        all.put(NativeStringDecoder.decodeBytes(new byte[]{}), getCdmaMap());
        all.put(NativeStringDecoder.decodeBytes(new byte[]{}), getWcdmaMap());
        all.put(NativeStringDecoder.decodeBytes(new byte[]{}), getLteMap());
        all.put(NativeStringDecoder.decodeBytes(new byte[]{}), getGsmLocationMap());
        all.put(NativeStringDecoder.decodeBytes(new byte[]{}), getNeighborMaps());
        return all;
    }

    public Map getLteMap() {
        return lteCell.toMap();
    }

    /**
     * Produces one map per neighbour in insertion order. The list is empty when the legacy path
     * never ran.
     */
    public List<Map> getNeighborMaps() {
        List<Map> maps = new ArrayList<>();
        Iterator i = neighborCells.iterator();
        while (i.hasNext()) {
            GsmCell gsmCell = (GsmCell) i.next();
            maps.add(gsmCell.toMap());
        }
        return maps;
    }

    public Map getGsmLocationMap() {
        return gsmLocation.toMap();
    }

    public Map getWcdmaMap() {
        return wcdmaCell.toMap();
    }

    /**
     * Falls back to a fresh service lookup when the field is null, without storing the result. Any
     * phone type other than GSM or CDMA, or a null manager, gives false.
     */
    public boolean isGsmOrCdmaPhone() {
        boolean phoneTypeFlag = false;
        TelephonyManager tm;
        if (telephonyManager == null) {
            tm = (TelephonyManager) this.context.getSystemService(NativeStringDecoder.decodeBytes(new byte[]{}));
        } else tm = telephonyManager;

        if (tm != null) {
            phoneTypeFlag = tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM || tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
        }

        return phoneTypeFlag;
    }

    /**
     * Plain mutable holder filled from either CellIdentityCdma or CdmaCellLocation. It is an inner
     * class, so each instance belongs to an enclosing collector.
     */
    public class CdmaCell {
        public int networkId = 0;

        public int systemId = 0;
        public int baseStationId = 0;
        public int latitude = 0;
        public int longitude = 0;
        public int dbm = 0;


        /**
         * Builds a new HashMap with six boxed entries on every call, with keys from
         * NativeStringDecoder. Changing the holder afterwards does not affect a map already
         * returned.
         */
        public Map<String, Integer> toMap() {
            Map<String, Integer> cdma = new HashMap<>();
            cdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), networkId);
            cdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), systemId);
            cdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), baseStationId);
            cdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), latitude);
            cdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), longitude);
            cdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), dbm);
            return cdma;
        }

        @Override
        public String toString() {
            // Format arguments follow field order. Locale.ENGLISH keeps digit formatting
            // independent of the device locale.
            return String.format(Locale.ENGLISH, NativeStringDecoder.decodeBytes(new byte[]{}), networkId, systemId, baseStationId, latitude, longitude, dbm);
        }
    }

    /**
     * Serves three roles: the serving GSM cell from parseCellInfo, the legacy location, and each
     * neighbour entry. Which fields carry real data depends on the role.
     */
    public class GsmCell {
        public int mnc = 0;

        public int mcc = 0;
        public int lac = 0;
        public int cid = 0;
        public int arfcn = 0;
        public int dbm = 0;

        public int bsic = 0;
        public int rssi = 0;


        /**
         * Eight boxed entries, one per field, built fresh on each call.
         */
        public Map<String, Integer> toMap() {
            Map<String, Integer> gsm = new HashMap<>();
            gsm.put(NativeStringDecoder.decodeBytes(new byte[]{}), mnc);
            gsm.put(NativeStringDecoder.decodeBytes(new byte[]{}), mcc);
            gsm.put(NativeStringDecoder.decodeBytes(new byte[]{}), lac);
            gsm.put(NativeStringDecoder.decodeBytes(new byte[]{}), cid);
            gsm.put(NativeStringDecoder.decodeBytes(new byte[]{}), arfcn);
            gsm.put(NativeStringDecoder.decodeBytes(new byte[]{}), dbm);
            gsm.put(NativeStringDecoder.decodeBytes(new byte[]{}), bsic);
            gsm.put(NativeStringDecoder.decodeBytes(new byte[]{}), rssi);
            return gsm;
        }

        @Override
        public String toString() {
            // The argument order matches the field order used in toMap.
            return String.format(Locale.ENGLISH, NativeStringDecoder.decodeBytes(new byte[]{}), mnc, mcc, lac, cid, arfcn, dbm, bsic, rssi);
        }

    }

    /**
     * psc and uarfcn are filled only on API 24 and above; the other fields are filled on any
     * release that parses WCDMA.
     */
    public class WcdmaCell {
        public int mnc = 0;

        public int mcc = 0;
        public int lac = 0;
        public int cid = 0;
        public int psc = 0;
        public int uarfcn = 0;
        public int dbm = 0;

        /**
         * Seven boxed entries built fresh on each call.
         */
        public Map<String, Integer> toMap() {
            Map<String, Integer> wcdma = new HashMap<>();
            wcdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), mnc);
            wcdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), mcc);
            wcdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), lac);
            wcdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), cid);
            wcdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), psc);
            wcdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), uarfcn);
            wcdma.put(NativeStringDecoder.decodeBytes(new byte[]{}), dbm);
            return wcdma;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH, NativeStringDecoder.decodeBytes(new byte[]{}), mnc, mcc, lac, cid, psc, uarfcn, dbm);
        }
    }

    /**
     * tac and ci are always filled for an accepted record, while pci and earfcn are filled only on
     * API 24 and above.
     */
    public class LteCell {
        public int mnc = 0;

        public int mcc = 0;
        public int tac = 0;
        public int ci = 0;
        public int earfcn = 0;
        public int pci = 0;
        public int dbm = 0;

        /**
         * Seven boxed entries built fresh on each call, reflecting any partial overwrite left by a
         * rejected record.
         */
        public Map<String, Integer> toMap() {
            Map<String, Integer> lte = new HashMap<>();
            lte.put(NativeStringDecoder.decodeBytes(new byte[]{}), mnc);
            lte.put(NativeStringDecoder.decodeBytes(new byte[]{}), mcc);
            lte.put(NativeStringDecoder.decodeBytes(new byte[]{}), tac);
            lte.put(NativeStringDecoder.decodeBytes(new byte[]{}), ci);
            lte.put(NativeStringDecoder.decodeBytes(new byte[]{}), earfcn);
            lte.put(NativeStringDecoder.decodeBytes(new byte[]{}), pci);
            lte.put(NativeStringDecoder.decodeBytes(new byte[]{}), dbm);
            return lte;
        }

        @Override
        public String toString() {
            // The argument order matches the field order in toMap: mnc, mcc, tac, ci, earfcn, pci,
            // dbm.
            return String.format(Locale.ENGLISH, NativeStringDecoder.decodeBytes(new byte[]{}), mnc, mcc, tac, ci, earfcn, pci, dbm);
        }
    }
}
