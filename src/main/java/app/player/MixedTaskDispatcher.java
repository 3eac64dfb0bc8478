/*
 * Groups small string, arithmetic and color helpers with one class that implements many
 * single-method interfaces, where the kind field picks the behavior. Bundle decoding in d is the
 * largest path: kind 9 rebuilds an M0.l_2.d_2 from an index, a mode and an index array, kind 20 a
 * t0.o_2 from an identifier and nested bundles, kind 21 a t0.q_2 through its builder, and every
 * other kind a v0.a_2 from text, alignment, bitmap, position and size values. Alongside it, a
 * ranks codec info by name, b parses JSON into a C_2, g picks a component by kind, and get builds
 * a factory by reflection. Instances hold no state beyond kind.
 */
package app.player;

import P6.v_2;

import X6.C_2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import t0.B_2;
import t0.L_2;

import w0.y_2;

public final class MixedTaskDispatcher
        implements w0.l_2.a_2, G0.s_2.f_2, C6.e_2, t0.e_2.a_2, C6.q_2, P6.d_2, X1.g_2.e_2,
        Y6.a_2.a_3, TextInputLayout.e_2 {
   /**
    * Selects the branch taken in d, g and invoke; d treats every value other than 9, 20 and 21 as
    * its default branch, and g every value other than 12.
    */
   public final int kind;

   public MixedTaskDispatcher(int kind) {
      this.kind = kind;
   }

   public MixedTaskDispatcher(b_2.a_2 owner, int kind) {
      super();
      this.kind = kind;
   }

   public MixedTaskDispatcher(b_2.a_2 owner, Object extra, int kind) {
      super();
      this.kind = kind;
   }

   /**
    * Multiplies before dividing, so truncation applies to the product: value 7, multiplier 3,
    * divisor 2, offset 1 gives 21 / 2 = 10, plus 1 = 11. The product is int arithmetic and can
    * overflow for large inputs, and a zero divisor throws ArithmeticException.
    */
   public static int scaleWithOffset(int value, int multiplier, int divisor, int offset) {
      return value * multiplier / divisor + offset;
   }

   /**
    * Uses the runtime class, so an Integer argument with suffix "!" yields "java.lang.Integer!"; a
    * null number throws NullPointerException.
    */
   public static String concatClassName(Number number, String suffix) {
      return number.getClass().getName().concat(suffix);
   }

   public static String concatStrings(String first, String second) {
      return first + second;
   }

   public static String concatThreeStrings(String first, String second, String third) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   /**
    * Appends to the caller's builder and returns its whole content, including anything it held
    * before, so the builder is changed as a side effect.
    */
   public static String appendWithChar(StringBuilder builder, String text, char suffix) {
      builder.append(text);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Like appendWithChar, this changes the passed builder and returns all of its accumulated text.
    */
   public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   /**
    * Returns the builder rather than a String so callers can keep appending.
    */
   public static StringBuilder newBuilderOfFive(String first, String second, String third, String fourth, String fifth) {
      return (new StringBuilder(first)).append(second).append(third).append(fourth).append(fifth);
   }

   /**
    * Stores a boxed packed color int under key; Color.rgb sets alpha fully opaque, so rgb(255, 0,
    * 0) is stored as 0xFFFF0000. Components are expected in 0 to 255.
    */
   public static void putColorEntry(int red, int green, int blue, HashMap map, String key) {
      map.put(key, Color.rgb(red, green, blue));
   }

   /**
    * Passes the builder's entire accumulated content, not just s, to F2.a_2.f along with the tag.
    */
   public static void appendAndLog(StringBuilder builder, String s, String tag) {
      builder.append(s);
      F2.a_2.f(tag, builder.toString());
   }

   public static String plusThreeStrings(String a, String b, String c) {
      return a + b + c;
   }

   public void unsupportedOperation(String first, String second) {
      throw null;
   }

   /**
    * Scores codec info by its name: names starting with OMX.google or c2.android score 1,
    * OMX.MTK.AUDIO.DECODER.RAW scores -1 only while y_2.a_5 is below 26, and any other name scores
    * 0. For example that MTK name with y_2.a_5 of 25 returns -1, and with 26 returns 0.
    */
   @Override
   public int a(Object value) {
      G0.o_2 info = (G0.o_2) value;
      String name = info.a;
      if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
         if (y_2.a_5 < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
         }
         return 0;
      }
      return 1;
   }

   /**
    * Projects an m1.b_2 to its c field; any other type throws ClassCastException.
    */
   @Override
   public Object apply(Object value) {
      return ((m1.b_2) value).c;
   }

   /**
    * Reads one JSON object into a C_2. Fields may come in any order, and a repeated name keeps its
    * last value. After the object closes, each absent field appends its name, so an object holding
    * only arch fails with "Missing required properties: libraryName buildId".
    */
   @Override
   public Object b(JsonReader reader) throws IOException {
      String arch = null;
      String libraryName = null;
      String buildId = null;
      reader.beginObject();

      while(reader.hasNext()) {
         String fieldName = reader.nextName();
         fieldName.getClass();
         switch(fieldName) {
            case "arch":
               arch = reader.nextString();
               if (arch == null) {
                  throw new NullPointerException("Null arch");
               }
               continue;
            case "libraryName":
               libraryName = reader.nextString();
               if (libraryName == null) {
                  throw new NullPointerException("Null libraryName");
               }
               continue;
            case "buildId":
               buildId = reader.nextString();
               if (buildId == null) {
                  throw new NullPointerException("Null buildId");
               }
               continue;
            default:
               // Skips the whole value of an unknown field, nested objects or arrays included, so
               // the reader stays aligned on the next name.
               reader.skipValue();
         }
      }

      reader.endObject();
      // Each missing name carries a leading space, so joining it to the prefix leaves one space
      // between entries.
      String missingFields = "";
      if (arch == null) {
         missingFields = concatStrings("", " arch");
      }

      if (libraryName == null) {
         missingFields = missingFields + " libraryName";
      }

      if (buildId == null) {
         missingFields = concatStrings(missingFields, " buildId");
      }

      if (missingFields.isEmpty()) {
         return new C_2(arch, libraryName, buildId);
      } else {
         throw new IllegalStateException("Missing required properties:".concat(missingFields));
      }
   }

   /**
    * Rebuilds an object from a Bundle, with kind choosing the decoded type. Missing keys mostly
    * fall back to defaults rather than failing; each branch notes its exceptions.
    */
   @Override
   public t0.e_2 d(Bundle bundle) {
      switch (kind) {
         case 9:
            // The -1 defaults make an absent index or mode fail the check passed to u3.b_2.c;
            // index 2 with mode absent gives valid = false.
            int index = bundle.getInt(M0.l_2.d_2.d, -1);
            int mode = bundle.getInt(M0.l_2.d_2.f, -1);
            int[] indices = bundle.getIntArray(M0.l_2.d_2.e);
            boolean valid;
            if (index >= 0 && mode >= 0) {
               valid = true;
            } else {
               valid = false;
            }

            u3.b_2.c(valid);
            // A missing index array throws NullPointerException here, so this branch needs all
            // three keys.
            indices.getClass();
            return new M0.l_2.d_2(indices, index, mode);
         case 20:
            String identifier = bundle.getString(t0.o_2.h, "");
            identifier.getClass();
            // Each nested bundle is decoded by its own type's decoder; an absent one uses that
            // type's default constant, except the local configuration, which stays null.
            Bundle nestedBundle = bundle.getBundle(t0.o_2.i);
            t0.o_2.e_2 liveConfig;
            if (nestedBundle == null) {
               liveConfig = t0.o_2.e_2.f;
            } else {
               liveConfig = (t0.o_2.e_2)t0.o_2.e_2.l.d(nestedBundle);
            }

            Bundle childBundle = bundle.getBundle(t0.o_2.j);
            t0.q_2 metadata;
            if (childBundle == null) {
               metadata = t0.q_2.I;
            } else {
               metadata = (t0.q_2)t0.q_2.q0.d(childBundle);
            }

            childBundle = bundle.getBundle(t0.o_2.k);
            t0.o_2.c_2 clipping;
            if (childBundle == null) {
               clipping = t0.o_2.c_2.m;
            } else {
               clipping = (t0.o_2.c_2)t0.o_2.b_2.l.d(childBundle);
            }

            childBundle = bundle.getBundle(t0.o_2.l);
            t0.o_2.g_2 requestInfo;
            if (childBundle == null) {
               requestInfo = t0.o_2.g_2.c;
            } else {
               requestInfo = (t0.o_2.g_2)t0.o_2.g_2.g.d(childBundle);
            }

            nestedBundle = bundle.getBundle(t0.o_2.m);
            t0.o_2.f_2 localConfig;
            if (nestedBundle == null) {
               localConfig = null;
            } else {
               localConfig = (t0.o_2.f_2)t0.o_2.f_2.q.d(nestedBundle);
            }

            // The constructor's argument order differs from the reading order above, so match
            // parameters by type when editing.
            return new t0.o_2(identifier, clipping, localConfig, liveConfig, metadata, requestInfo);
         case 21:
            // CharSequence fields and the G bundle are assigned directly and become null when
            // absent, while ints and booleans are set only under containsKey, so absent ones keep
            // the builder's defaults.
            t0.q_2.a_2 metadataBuilder = new t0.q_2.a_2();
            metadataBuilder.a = bundle.getCharSequence(t0.q_2.J);
            metadataBuilder.b = bundle.getCharSequence(t0.q_2.K);
            metadataBuilder.c = bundle.getCharSequence(t0.q_2.L);
            metadataBuilder.d = bundle.getCharSequence(t0.q_2.M);
            metadataBuilder.e = bundle.getCharSequence(t0.q_2.N);
            metadataBuilder.f = bundle.getCharSequence(t0.q_2.O);
            metadataBuilder.g = bundle.getCharSequence(t0.q_2.P);
            byte[] bytes = bundle.getByteArray(t0.q_2.S);
            String key = t0.q_2.l0;
            // Boxed so an absent key stays null instead of reading as the 0 that getInt would
            // return.
            Integer typeValue;
            if (bundle.containsKey(key)) {
               typeValue = bundle.getInt(key);
            } else {
               typeValue = null;
            }

            // Cloned so the built metadata does not share the array held by the bundle.
            if (bytes != null) {
               bytes = (byte[])bytes.clone();
            } else {
               bytes = null;
            }

            metadataBuilder.j = bytes;
            metadataBuilder.k = typeValue;
            metadataBuilder.l = (Uri) bundle.getParcelable(t0.q_2.T);
            metadataBuilder.x = bundle.getCharSequence(t0.q_2.e0);
            metadataBuilder.y = bundle.getCharSequence(t0.q_2.f0);
            metadataBuilder.z = bundle.getCharSequence(t0.q_2.g0);
            metadataBuilder.C = bundle.getCharSequence(t0.q_2.j0);
            metadataBuilder.D = bundle.getCharSequence(t0.q_2.k0);
            metadataBuilder.E = bundle.getCharSequence(t0.q_2.m0);
            metadataBuilder.G = bundle.getBundle(t0.q_2.p0);
            key = t0.q_2.Q;
            // Each of the two B_2 values is decoded only when its key exists and maps to a
            // non-null bundle.
            if (bundle.containsKey(key)) {
               nestedBundle = bundle.getBundle(key);
               if (nestedBundle != null) {
                  metadataBuilder.h = (B_2)B_2.b.d(nestedBundle);
               }
            }

            key = t0.q_2.R;
            if (bundle.containsKey(key)) {
               nestedBundle = bundle.getBundle(key);
               if (nestedBundle != null) {
                  metadataBuilder.i = (B_2)B_2.b.d(nestedBundle);
               }
            }

            key = t0.q_2.U;
            if (bundle.containsKey(key)) {
               metadataBuilder.m = bundle.getInt(key);
            }

            key = t0.q_2.V;
            if (bundle.containsKey(key)) {
               metadataBuilder.n = bundle.getInt(key);
            }

            key = t0.q_2.W;
            if (bundle.containsKey(key)) {
               metadataBuilder.o = bundle.getInt(key);
            }

            key = t0.q_2.o0;
            if (bundle.containsKey(key)) {
               metadataBuilder.p = bundle.getBoolean(key);
            }

            key = t0.q_2.X;
            if (bundle.containsKey(key)) {
               metadataBuilder.q = bundle.getBoolean(key);
            }

            key = t0.q_2.Y;
            if (bundle.containsKey(key)) {
               metadataBuilder.r = bundle.getInt(key);
            }

            key = t0.q_2.Z;
            if (bundle.containsKey(key)) {
               metadataBuilder.s = bundle.getInt(key);
            }

            key = t0.q_2.a0;
            if (bundle.containsKey(key)) {
               metadataBuilder.t = bundle.getInt(key);
            }

            key = t0.q_2.b0;
            if (bundle.containsKey(key)) {
               metadataBuilder.u = bundle.getInt(key);
            }

            key = t0.q_2.c0;
            if (bundle.containsKey(key)) {
               metadataBuilder.v = bundle.getInt(key);
            }

            key = t0.q_2.d0;
            if (bundle.containsKey(key)) {
               metadataBuilder.w = bundle.getInt(key);
            }

            key = t0.q_2.h0;
            if (bundle.containsKey(key)) {
               metadataBuilder.A = bundle.getInt(key);
            }

            key = t0.q_2.i0;
            if (bundle.containsKey(key)) {
               metadataBuilder.B = bundle.getInt(key);
            }

            key = t0.q_2.n0;
            if (bundle.containsKey(key)) {
               metadataBuilder.F = bundle.getInt(key);
            }

            return new t0.q_2(metadataBuilder);
         default:
            // Text, both alignments and the bitmap are copied only when non-null; otherwise the
            // builder keeps its defaults.
            v0.a_2.a_3 textBuilder = new v0.a_2.a_3();
            CharSequence text = bundle.getCharSequence(v0.a_2.r);
            if (text != null) {
               textBuilder.a = text;
            }

            Layout.Alignment alignment = (Layout.Alignment)bundle.getSerializable(v0.a_2.s);
            if (alignment != null) {
               textBuilder.c = alignment;
            }

            alignment = (Layout.Alignment)bundle.getSerializable(v0.a_2.t);
            if (alignment != null) {
               textBuilder.d = alignment;
            }

            Bitmap bitmap = (Bitmap)bundle.getParcelable(v0.a_2.u);
            if (bitmap != null) {
               textBuilder.b = bitmap;
            }

            // Line value and line type are applied together only when both keys exist; one without
            // the other is ignored. The size pair under B and A follows the same rule.
            key = v0.a_2.v;
            if (bundle.containsKey(key)) {
               String lineTypeKey = v0.a_2.w;
               if (bundle.containsKey(lineTypeKey)) {
                  float lineValue = bundle.getFloat(key);
                  int lineType = bundle.getInt(lineTypeKey);
                  textBuilder.e = lineValue;
                  textBuilder.f = lineType;
               }
            }

            key = v0.a_2.x;
            if (bundle.containsKey(key)) {
               textBuilder.g = bundle.getInt(key);
            }

            key = v0.a_2.y;
            if (bundle.containsKey(key)) {
               textBuilder.h = bundle.getFloat(key);
            }

            key = v0.a_2.z;
            if (bundle.containsKey(key)) {
               textBuilder.i = bundle.getInt(key);
            }

            key = v0.a_2.B;
            if (bundle.containsKey(key)) {
               String sizeTypeKey = v0.a_2.A;
               if (bundle.containsKey(sizeTypeKey)) {
                  float sizeValue = bundle.getFloat(key);
                  int sizeType = bundle.getInt(sizeTypeKey);
                  textBuilder.k = sizeValue;
                  textBuilder.j = sizeType;
               }
            }

            key = v0.a_2.C;
            if (bundle.containsKey(key)) {
               textBuilder.l = bundle.getFloat(key);
            }

            key = v0.a_2.D;
            if (bundle.containsKey(key)) {
               textBuilder.m = bundle.getFloat(key);
            }

            // n ends true only when key E is present and key F holds true: E present with F absent
            // sets n and then clears it, and F true without E leaves n at the builder default.
            key = v0.a_2.E;
            if (bundle.containsKey(key)) {
               textBuilder.o = bundle.getInt(key);
               textBuilder.n = true;
            }

            if (!bundle.getBoolean(v0.a_2.F, false)) {
               textBuilder.n = false;
            }

            key = v0.a_2.G;
            if (bundle.containsKey(key)) {
               textBuilder.p = bundle.getInt(key);
            }

            key = v0.a_2.H;
            if (bundle.containsKey(key)) {
               textBuilder.q = bundle.getFloat(key);
            }

            return textBuilder.a();
      }
   }

   /**
    * Kind 12 returns the shared Q6.p instance whatever the container holds; every other kind
    * delegates to FirebaseSessionsRegistrar.c with the container.
    */
   @Override
   public Object g(v_2 componentContainer) {
      switch (kind) {
         case 12:
            P6.o_2<ScheduledExecutorService> scheduledExecutor = ExecutorsRegistrar.a;
            return Q6.p.INSTANCE;
         default:
            return FirebaseSessionsRegistrar.c(componentContainer);
      }
   }

   @Override
   public Object get() {
      // Looks up the factory builder by class name and builds it.
      try {
         // Each call creates a fresh builder and factory. Any failing step, whether class not
         // found, no public no-argument constructor, build throwing, or a result that is not an
         // L_2, is rethrown as IllegalStateException with the cause attached.
         Class factoryBuilderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
         Object builder = factoryBuilderClass.getConstructor().newInstance();
         Object factoryObj = factoryBuilderClass.getMethod("build").invoke(builder);
         factoryObj.getClass();
         return (L_2) factoryObj;
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * Forwards the dispatcher to the callback's a method with no checks.
    */
   @Override
   public void h(X1.g_2.d_2 callback, X1.g_2 dispatcher) {
      callback.a(dispatcher);
   }

   /**
    * Every branch only calls getClass, so for any kind a null value throws NullPointerException
    * and a non-b_2 value throws ClassCastException; otherwise nothing happens.
    */
   @Override
   public void invoke(Object value) {
      b_2 listener = (b_2)value;
      switch(this.kind) {
         default:
            listener.getClass();
            break;
         case 1:
            listener.getClass();
            break;
         case 2:
            listener.getClass();
            break;
         case 0:
            listener.getClass();
            break;
      }

   }
}
