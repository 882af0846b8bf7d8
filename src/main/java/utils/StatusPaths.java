package utils;

import android.Manifest;
import android.os.Environment;

/**
 * Where statuses are: the status folder of WhatsApp and of WhatsApp Business (as document-id paths
 * under primary storage), the folder saved statuses go to, and the storage permissions to ask for.
 */
public final class StatusPaths {

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String WHATSAPP_PATH = "WhatsApp%2FMedia%2F.Statuses";
    private static final String BUSINESS_PATH = "WhatsApp Business%2FMedia%2F.Statuses";

    /** The status folder of the chosen source: WhatsApp by default, Business after useAlternate(). */
    public static String currentStatusPath = WHATSAPP_PATH;

    private StatusPaths() {
    }

    /** The folder saved statuses go to, ending in "/". */
    public static String getSavedStatusPath() {
        return Environment.getExternalStorageDirectory() + "/Download/statusSaverAM/WA_MEDIA/";
    }

    /** WhatsApp's status folder, to be put after "primary%3A" in a document URI. */
    public static String getWhatsappPath() {
        return WHATSAPP_PATH;
    }

    /** WhatsApp Business's status folder, to be put after "primary%3A" in a document URI. */
    public static String getBusinessPath() {
        return BUSINESS_PATH;
    }

    public static void useDefault() {
        currentStatusPath = WHATSAPP_PATH;
    }

    public static void useAlternate() {
        currentStatusPath = BUSINESS_PATH;
    }
}
