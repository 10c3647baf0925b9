/*
 * Gson model of a JSON response: a status code and a list of categories, each with a name, id,
 * thumbnail and a list of sub items holding logo, thumb and json_link strings.
 */
package galdafen.logomaker.esportdesigner.Api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataModel implements Serializable {

    @Expose
    public int status;
    /**
     * Starts as an empty list, so it stays empty rather than null when the JSON has no "data" key
     * and Gson builds the object through the default constructor.
     */
    @Expose
    public ArrayList<Datum> data = new ArrayList<>();

    public static class Datum implements Serializable {

        @Expose
        @SerializedName("cat_name")
        public String cat_name;
        @Expose
        @SerializedName("cat_id")
        public String cat_id;
        @Expose
        @SerializedName("cat_thumb")
        public String cat_thumb;
        /**
         * Starts empty for the same reason as data above.
         */
        @Expose
        @SerializedName("cat_data")
        public ArrayList<SubData> cat_data = new ArrayList<>();

        public static class SubData implements Serializable {

            /**
             * Uses the same "cat_data" key as the enclosing Datum list, but at this level it is a
             * single string.
             */
            @Expose
            @SerializedName("cat_data")
            public String cat_data;
            @Expose
            @SerializedName("sub_id")
            public String sub_id;
            @Expose
            @SerializedName("logo")
            public String logo;
            @Expose
            @SerializedName("thumb")
            public String thumb;
            @Expose
            @SerializedName("json_link")
            public String json_link;

        }

    }

}
