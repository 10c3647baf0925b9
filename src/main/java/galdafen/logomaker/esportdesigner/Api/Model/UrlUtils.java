package galdafen.logomaker.esportdesigner.Api.Model;

public class UrlUtils {

    /**
     * Not final, so any code can point requests at another endpoint.
     */
    public static String BaseUrl = "https://logo-data.example/pg_logo_maker/data.php";

    /** Put before every category thumbnail, logo, thumb and json_link path. */
    public static String ContentUrl = "https://content.example/logo_maker";

    /** Put before every sticker image name. */
    public static String StickerUrl = "https://assets.example/pg_logo_maker/";

    /** Where the feedback form posts. */
    public static String FeedbackUrl = "http://www.feedback-host.example/Wedding/index.php";

}
