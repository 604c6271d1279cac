/*
 * Six constants, each holding a fixed uppercase Malay label that the constructor stores and
 * getDescription returns.
 */
package my.utm.fs.core.htp.model;

public enum FsDispositionSuggestion {

    SCRAP_SALE("JUALAN SISA"),
    USED_SALE("JUALAN BORONG TERPAKAI"),
    EXCHANGE("TUKAR BELI"),
    GIFT("HADIAH"),
    PINDAHAN("PINDAHAN"),
    WASTE("MUSNAH");

    private String description;

    FsDispositionSuggestion(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
