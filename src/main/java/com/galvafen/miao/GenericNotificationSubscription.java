/*
 * Describes the GenericNotification GraphQL subscription for the Apollo client: its query text,
 * its identity, its parsing and its request body. The client parses each incoming payload through
 * parse into Data, using the Data.Mapper from responseFieldMapper. Data.Mapper in turn uses
 * GenericNotify.Mapper to read the six notification fields in the order fixed by
 * GenericNotify.$responseFields. The marshallers write the same fields back out in the same order.
 * Data and GenericNotify are immutable value objects, and each lazily caches its string form and
 * hash code.
 */
package com.galvafen.miao;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通用通知
 */
@SuppressWarnings("all")
public final class GenericNotificationSubscription implements Subscription<GenericNotificationSubscription.Data, GenericNotificationSubscription.Data, Operation.Variables> {
  /**
   * Returned by operationId(); the Apollo request composer uses this identifier when a request is
   * sent with auto-persisted queries instead of, or alongside, the query text.
   */
  public static final String OPERATION_ID = "603a326ac407cceb77ee6171ba197a59feba483049cd91e8c399474f0f9caf9f";

  /**
   * Whitespace is collapsed by the minifier before sending. The selected fields must match the six
   * entries of GenericNotify.$responseFields, so adding a field here also needs a ResponseField, a
   * constructor parameter, a marshaller write and a mapper read.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "subscription GenericNotification {\n"
        + "  genericNotify {\n"
        + "    __typename\n"
        + "    fromUserId\n"
        + "    workId\n"
        + "    groupId\n"
        + "    recallMsgId\n"
        + "    type\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GenericNotification";
    }
  };

  /**
   * The subscription takes no arguments, so variables() always returns the shared empty instance.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The ByteString overloads and the default-adapter overloads all end up here; the library parser
   * reads the payload with the mapper from responseFieldMapper().
   */
  @Override
  @NotNull
  public Response<GenericNotificationSubscription.Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GenericNotificationSubscription.Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<GenericNotificationSubscription.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<GenericNotificationSubscription.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // false and true mean no auto-persisted query and include the query text, so the default body
    // always carries QUERY_DOCUMENT.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Callers that want to send only the persisted OPERATION_ID pass autoPersistQueries true and
    // withQueryDocument false.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * The constructor is package-private, so outside code obtains a builder through builder(); build
   * has nothing to configure.
   */
  public static final class Builder {
    Builder() {
    }

    public GenericNotificationSubscription build() {
      return new GenericNotificationSubscription();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single nullable object field with no arguments and no inclusion conditions; Mapper and
     * marshaller both address it as index 0.
     */
    final static ResponseField[] $responseFields = {ResponseField.forObject("genericNotify", "genericNotify", null, true, Collections.<ResponseField.Condition>emptyList())};

    @Nullable
    final GenericNotify genericNotify;

    /**
     * Cached by toString; since all fields are final, a string computed once stays valid, and two
     * threads racing here only compute the same text twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GenericNotify genericNotify) {
      this.genericNotify = genericNotify;
    }

    /**
     * 通用通知
     */
    @Nullable
    public GenericNotify genericNotify() {
      return this.genericNotify;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], genericNotify != null ? genericNotify.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built only on the first call; later calls return the cached text.
      if ($toString == null) {
        $toString = "Data{"
          + "genericNotify=" + genericNotify
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Both null counts as equal; otherwise equality is delegated to GenericNotify.equals.
        return (this.genericNotify == null) ? (that.genericNotify == null) : this.genericNotify.equals(that.genericNotify);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is kept because 0 is a legal hash value and could not mark "not yet
      // computed".
      if (!$hashCodeMemoized) {
        int h = 1;
        // With a null genericNotify the result is 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (genericNotify == null) ? 0 : genericNotify.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One GenericNotify.Mapper is created per Data.Mapper and reused for every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GenericNotify.Mapper genericNotifyFieldMapper = new GenericNotify.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // If the payload holds null for genericNotify, readObject returns null without invoking
        // the nested reader, and Data carries null.
        final GenericNotify genericNotify = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GenericNotify>() {
          @Override
          public GenericNotify read(ResponseReader reader) {
            return genericNotifyFieldMapper.map(reader);
          }
        });
        return new Data(genericNotify);
      }
    }
  }

  /**
   * The notification payload; the ids are typed Double because they are declared with forDouble,
   * so callers needing whole numbers must convert them and handle null.
   */
  public static class GenericNotify {
    /**
     * The marshaller and Mapper address fields by position: 0 __typename, 1 fromUserId, 2 workId,
     * 3 groupId, 4 recallMsgId, 5 type. Only __typename is non-optional.
     */
    final static ResponseField[] $responseFields = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("fromUserId", "fromUserId", null, true, Collections
          .<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("workId", "workId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("groupId", "groupId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("recallMsgId", "recallMsgId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList())};

    @NotNull
    final String __typename;

    @Nullable
    final Double fromUserId;

    @Nullable
    final Double workId;

    @Nullable
    final Double groupId;

    @Nullable
    final Double recallMsgId;

    @Nullable
    final String type;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GenericNotify(@NotNull String __typename, @Nullable Double fromUserId, @Nullable Double workId, @Nullable Double groupId,
                         @Nullable Double recallMsgId, @Nullable String type) {
      // A null typename throws NullPointerException with the message "__typename == null", so a
      // payload lacking it fails mapping.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fromUserId = fromUserId;
      this.workId = workId;
      this.groupId = groupId;
      this.recallMsgId = recallMsgId;
      this.type = type;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * 消息操作人
     */
    @Nullable
    public Double fromUserId() {
      return this.fromUserId;
    }

    /**
     * 操作作品Id
     */
    @Nullable
    public Double workId() {
      return this.workId;
    }

    /**
     * 操作群聊Id
     */
    @Nullable
    public Double groupId() {
      return this.groupId;
    }

    /**
     * 需要撤回消息Id
     */
    @Nullable
    public Double recallMsgId() {
      return this.recallMsgId;
    }

    /**
     * 通知类型
     */
    @Nullable
    public String type() {
      return this.type;
    }

    /**
     * Writes fields by the same indices the Mapper reads, so a round trip keeps every value in
     * place.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], fromUserId);
          writer.writeDouble($responseFields[2], workId);
          writer.writeDouble($responseFields[3], groupId);
          writer.writeDouble($responseFields[4], recallMsgId);
          writer.writeString($responseFields[5], type);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GenericNotify{"
          + "__typename=" + __typename + ", "
          + "fromUserId=" + fromUserId + ", "
          + "workId=" + workId + ", "
          + "groupId=" + groupId + ", "
          + "recallMsgId=" + recallMsgId + ", "
          + "type=" + type
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GenericNotify) {
        GenericNotify that = (GenericNotify) o;
        // __typename is compared directly because the constructor guarantees it is non-null; every
        // other field uses a null-safe comparison.
        return this.__typename.equals(that.__typename)
          && ((this.fromUserId == null) ? (that.fromUserId == null) : this.fromUserId.equals(that.fromUserId))
          && ((this.workId == null) ? (that.workId == null) : this.workId.equals(that.workId))
          && ((this.groupId == null) ? (that.groupId == null) : this.groupId.equals(that.groupId))
          && ((this.recallMsgId == null) ? (that.recallMsgId == null) : this.recallMsgId.equals(that.recallMsgId))
          && ((this.type == null) ? (that.type == null) : this.type.equals(that.type));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, with null fields
      // contributing 0, so field order affects the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (fromUserId == null) ? 0 : fromUserId.hashCode();
        h *= 1000003;
        h ^= (workId == null) ? 0 : workId.hashCode();
        h *= 1000003;
        h ^= (groupId == null) ? 0 : groupId.hashCode();
        h *= 1000003;
        h ^= (recallMsgId == null) ? 0 : recallMsgId.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GenericNotify> {
      @Override
      public GenericNotify map(ResponseReader reader) {
        // Fields are read in declaration order; a null __typename read here is rejected by the
        // constructor.
        final String __typename = reader.readString($responseFields[0]);
        final Double fromUserId = reader.readDouble($responseFields[1]);
        final Double workId = reader.readDouble($responseFields[2]);
        final Double groupId = reader.readDouble($responseFields[3]);
        final Double recallMsgId = reader.readDouble($responseFields[4]);
        final String type = reader.readString($responseFields[5]);
        return new GenericNotify(__typename, fromUserId, workId, groupId, recallMsgId, type);
      }
    }
  }
}
