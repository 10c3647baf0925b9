package galdafen.logomaker.esportdesigner.Api.Model;

public class UrlUtils {

    /**
     * Not final, so any code can point requests at another endpoint.
     */
    public static String BaseUrl = "https://logo-data.example/pg_logo_maker/data.php";

}
