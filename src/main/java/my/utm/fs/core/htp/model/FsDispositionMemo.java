/*
 * Enumeration of nine constants, each bound at construction to a fixed uppercase Malay label that
 * getDescription returns unchanged.
 */
package my.utm.fs.core.htp.model;

public enum FsDispositionMemo {

    NOT_ECONOMICAL("TIDAK EKONOMI DIBAIKI"),
    OBSOLETE("USANG/OBSOLETE"),
    UNSERVICABLE("ROSAK DAN TIDAK BOLEH DIGUNAKAN"),
    EXPIRED("LUPUT TEMPOH PENGGUNAAN"),
    NOT_OPTIMUM("KEUPAYAAN ASET TIDAK LAGI DIPERINGKAT OPTIMUM"),
    NO_SPARE_PARTS("TIADA ALAT GANTI"),
    VENDOR_SUPPORT_EXPIRED("PEMBEKAL TIDAK LAGI MEMBERI KHIDMAT SOKONGAN"),
    DISPOSAL_RECOMMENDED("DISYOR LUPUS SELEPAS PEMERIKSAAN ASET"),
    OBSOLETE_TECHNOLOGY("PERUBAHAN TEKNOLOGI");

    /**
     * Set once by the constructor and never changed, because no setter exists.
     */
    private String description;

    FsDispositionMemo(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
