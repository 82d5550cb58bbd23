/*
 * Gson adapter that converts a ProVideoCerfaStatus to and from a JSON object. Reading sets the
 * film status from its enum name and the declaration date from "cerfaDate", and skips every other
 * field, idSession included. Writing emits the session id, the status and the date, with an
 * explicit null when the date is missing.
 */
package models.adapter;

import com.tordavan.epsmobile.models.video.ProVideoCerfaStatus;
import com.tordavan.epsmobile.models.video.PublicFilmStatus;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProVideoCerfaStatusAdapter extends TypeAdapter<Object> {
   @Override
   public final Object read(JsonReader reader) throws IOException {
      ProVideoCerfaStatus status = new ProVideoCerfaStatus();
      reader.beginObject();
      String name = null;

      while(reader.hasNext()) {
         // A name is read only when the next token is one; the branch below then consumes the
         // value that goes with it.
         if (reader.peek().equals(JsonToken.NAME)) {
            name = reader.nextName();
         }

         if ("publicFilmStatus".equals(name)) {
            reader.peek();
            // valueOf throws for an unknown constant name, and a JSON null makes nextString throw.
            status.setPublicFilmStatus(PublicFilmStatus.valueOf(reader.nextString()));
         } else if ("cerfaDate".equals(name)) {
            reader.peek();

            try {
               status.setDeclarationDate(reader.nextLong());
            } catch (IllegalStateException e) {
               reader.skipValue();
               status.setDeclarationDate(null);
            }
         } else {
            reader.skipValue();
         }
      }

      reader.endObject();
      return status;
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      ProVideoCerfaStatus status = (ProVideoCerfaStatus)value;
      writer.beginObject();
      // Without this, the null date below would be dropped together with its name.
      writer.setSerializeNulls(true);
      writer.name("idSession");
      writer.value(status.getSessionId());
      writer.name("publicFilmStatus");
      // getPublicFilmStatus must be non-null here, or toString throws.
      writer.value(status.getPublicFilmStatus().toString());
      writer.name("cerfaDate");
      if (status.getDeclarationDate() != null) {
         writer.value(status.getDeclarationDate());
      } else {
         writer.nullValue();
      }

      writer.endObject();
   }
}
