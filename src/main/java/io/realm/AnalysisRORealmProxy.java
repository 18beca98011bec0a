/*
 * Backs the AnalysisRO model with one row of the class_AnalysisRO table: each realmGet$/realmSet$
 * pair reads or writes one of thirteen columns through the row held in proxyState, using column
 * indexes cached in AnalysisROColumnInfo. Static helpers build the schema entry, check an existing
 * table against the model, and move data in and out: from JSON objects or streams, by copying or
 * updating objects keyed on the integer primary key seq, by bulk native inserts, and by detached
 * copies. A proxy works only after realm$injectObjectContext has read the thread's shared object
 * context, so callers set that context before constructing a proxy and clear it afterwards.
 * Identity for equals and hashCode is the Realm path, table name and row index, not field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class que gestiona las operaciones sobre la entidad AnalysisRO
 */
public class AnalysisRORealmProxy extends com.brinoren.realm.AnalysisRO
        implements RealmObjectProxy, AnalysisRORealmProxyInterface {

    /**
     * Holds the column index of each of the thirteen fields, looked up once per table so that
     * accessors never search by name; the capacity 13 passed to super matches the thirteen
     * addColumnDetails calls in the table constructor.
     */
    static final class AnalysisROColumnInfo extends ColumnInfo {
        /**
         * Each long is a column index into class_AnalysisRO; validateTable compares seqIndex with
         * the table's primary key column, and every accessor passes one of these to the row.
         */
        long seqIndex;
        long customerIdIndex;
        long regionIdIndex;
        long redSkinIndex;
        long spotIndex;
        long spot1Index;
        long poreIndex;
        long sebumIndex;
        long wrinkleIndex;
        long wrinkle2Index;
        long imagePathIndex;
        long regDateIndex;
        long modDateIndex;

        /**
         * Stores, for each field name and expected type, the index that addColumnDetails returns
         * from the given table, so the indexes follow the table's actual layout rather than the
         * order of these lines.
         */
        AnalysisROColumnInfo(SharedRealm realm, Table table) {
            super(13);
            this.seqIndex = addColumnDetails(table, "seq", RealmFieldType.INTEGER);
            this.customerIdIndex = addColumnDetails(table, "customerId", RealmFieldType.INTEGER);
            this.regionIdIndex = addColumnDetails(table, "regionId", RealmFieldType.INTEGER);
            this.redSkinIndex = addColumnDetails(table, "redSkin", RealmFieldType.FLOAT);
            this.spotIndex = addColumnDetails(table, "spot", RealmFieldType.FLOAT);
            this.spot1Index = addColumnDetails(table, "spot1", RealmFieldType.FLOAT);
            this.poreIndex = addColumnDetails(table, "pore", RealmFieldType.FLOAT);
            this.sebumIndex = addColumnDetails(table, "sebum", RealmFieldType.FLOAT);
            this.wrinkleIndex = addColumnDetails(table, "wrinkle", RealmFieldType.FLOAT);
            this.wrinkle2Index = addColumnDetails(table, "wrinkle2", RealmFieldType.FLOAT);
            this.imagePathIndex = addColumnDetails(table, "imagePath", RealmFieldType.STRING);
            this.regDateIndex = addColumnDetails(table, "regDate", RealmFieldType.DATE);
            this.modDateIndex = addColumnDetails(table, "modDate", RealmFieldType.DATE);
        }

        /**
         * Makes a copy of another column info with the given mutability; the base constructor
         * copies the shared state and copy(src, this) then fills the thirteen index fields.
         */
        AnalysisROColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same indexes and the requested mutable flag, through the
         * copying constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AnalysisROColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subtype, so passing any other ColumnInfo subclass fails
         * with ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AnalysisROColumnInfo src = (AnalysisROColumnInfo) rawSrc;
            final AnalysisROColumnInfo dst = (AnalysisROColumnInfo) rawDst;
            // Every index field must be listed here; a field left out would keep its default of
            // zero in the copy and silently point at the first column.
            dst.seqIndex = src.seqIndex;
            dst.customerIdIndex = src.customerIdIndex;
            dst.regionIdIndex = src.regionIdIndex;
            dst.redSkinIndex = src.redSkinIndex;
            dst.spotIndex = src.spotIndex;
            dst.spot1Index = src.spot1Index;
            dst.poreIndex = src.poreIndex;
            dst.sebumIndex = src.sebumIndex;
            dst.wrinkleIndex = src.wrinkleIndex;
            dst.wrinkle2Index = src.wrinkle2Index;
            dst.imagePathIndex = src.imagePathIndex;
            dst.regDateIndex = src.regDateIndex;
            dst.modDateIndex = src.modDateIndex;
        }
    }

    /**
     * Assigned only in realm$injectObjectContext; every accessor reads its column index from here,
     * so it must be set before any getter or setter runs.
     */
    private AnalysisROColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; it then carries the Realm, the row, the
     * accept-default-value flag, the excluded fields and the construction flag that every setter
     * consults.
     */
    private ProxyState<com.brinoren.realm.AnalysisRO> proxyState;
    /**
     * Field names in schema order, handed out by getFieldNames; built once in the static block and
     * never changed afterwards.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("seq");
        fieldNames.add("customerId");
        fieldNames.add("regionId");
        fieldNames.add("redSkin");
        fieldNames.add("spot");
        fieldNames.add("spot1");
        fieldNames.add("pore");
        fieldNames.add("sebum");
        fieldNames.add("wrinkle");
        fieldNames.add("wrinkle2");
        fieldNames.add("imagePath");
        fieldNames.add("regDate");
        fieldNames.add("modDate");
        // Wrapped as unmodifiable so callers of getFieldNames cannot alter the one list shared by
        // all of them.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body uses proxyState, so realm$injectObjectContext must already have run before it;
     * otherwise this line throws NullPointerException. Until setConstructionFinished is called,
     * setters see isUnderConstruction as true and take their construction branch.
     */
    AnalysisRORealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column info placed in the thread-local object context
     * by callers such as copyOrUpdate and createOrUpdateUsingJsonObject. The early return makes a
     * second call do nothing, so the first context seen stays in effect.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context must be filled by the caller before this runs; the values are copied into
        // fields here because callers clear the context right after constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AnalysisROColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.brinoren.realm.AnalysisRO>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first calls checkIfValid, so a Realm that fails that check throws before the
     * row is read; the stored long is narrowed to int, so for example a stored 2147483648 reads
     * back as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$seq() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.seqIndex);
    }

    /**
     * Only the construction branch returns quietly; any later call, once checkIfValid passes,
     * always throws RealmException, because the key is fixed when the row is created with it.
     */
    public void realmSet$seq(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key cannot be changed after object was created.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'seq' cannot be changed after object was created.");
    }

    /**
     * Reads customerId the same way as seq: validity check, then getLong narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$customerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.customerIdIndex);
    }

    /**
     * While under construction the value is written only if the context accepts default values,
     * going through the table with true as the last argument; after construction it is written to
     * the row once checkIfValid passes.
     */
    public void realmSet$customerId(int value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, construction-time assignments are dropped, so
            // the row keeps the value it already had.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row index is taken from the bound row, so the table-level write lands on this
            // proxy's own row.
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.customerIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.customerIdIndex, value);
    }

    /**
     * regionId is read like customerId, as a long narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$regionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.regionIdIndex);
    }

    /**
     * Same two paths as realmSet$customerId, writing the regionId column instead.
     */
    public void realmSet$regionId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.regionIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.regionIdIndex, value);
    }

    /**
     * Reads redSkin after the validity check; the value is stored as FLOAT, matching the type
     * validateTable demands for this column.
     */
    @SuppressWarnings("cast")
    public float realmGet$redSkin() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.redSkinIndex);
    }

    /**
     * Float setters follow the integer setters' pattern with setFloat; values coming from JSON
     * reach here already narrowed from double, so 0.1 in JSON is stored as the float nearest 0.1.
     */
    public void realmSet$redSkin(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.redSkinIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.redSkinIndex, value);
    }

    /**
     * spot is read like redSkin, as a float.
     */
    @SuppressWarnings("cast")
    public float realmGet$spot() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.spotIndex);
    }

    /**
     * Writes spot on the construction path only when default values are accepted, otherwise
     * directly on the row.
     */
    public void realmSet$spot(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.spotIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.spotIndex, value);
    }

    /**
     * spot1 is read from its own column index, separate from spot.
     */
    @SuppressWarnings("cast")
    public float realmGet$spot1() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.spot1Index);
    }

    /**
     * Same construction and managed paths as realmSet$spot, for the spot1 column.
     */
    public void realmSet$spot1(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.spot1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.spot1Index, value);
    }

    /**
     * Reads pore as a float after checkIfValid.
     */
    @SuppressWarnings("cast")
    public float realmGet$pore() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.poreIndex);
    }

    /**
     * Same pattern as the other float setters, writing the pore column.
     */
    public void realmSet$pore(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.poreIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.poreIndex, value);
    }

    /**
     * Reads sebum as a float after checkIfValid.
     */
    @SuppressWarnings("cast")
    public float realmGet$sebum() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.sebumIndex);
    }

    /**
     * Same pattern as the other float setters, writing the sebum column.
     */
    public void realmSet$sebum(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.sebumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.sebumIndex, value);
    }

    /**
     * Reads wrinkle as a float after checkIfValid.
     */
    @SuppressWarnings("cast")
    public float realmGet$wrinkle() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.wrinkleIndex);
    }

    /**
     * Same pattern as the other float setters, writing the wrinkle column.
     */
    public void realmSet$wrinkle(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.wrinkleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.wrinkleIndex, value);
    }

    /**
     * wrinkle2 is read from its own column, separate from wrinkle.
     */
    @SuppressWarnings("cast")
    public float realmGet$wrinkle2() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.wrinkle2Index);
    }

    /**
     * Same pattern as the other float setters, writing the wrinkle2 column.
     */
    public void realmSet$wrinkle2(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.wrinkle2Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.wrinkle2Index, value);
    }

    /**
     * Reads imagePath as a string; the column is required to be non-nullable by validateTable.
     */
    @SuppressWarnings("cast")
    public String realmGet$imagePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imagePathIndex);
    }

    /**
     * Rejects null on both paths before touching the row, matching the non-nullable column set up
     * in createRealmObjectSchema and checked in validateTable.
     */
    public void realmSet$imagePath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The null check sits after the default-value test, so during construction with
            // default values off a null is ignored rather than rejected.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'imagePath' to null.");
            }
            row.getTable().setString(columnInfo.imagePathIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'imagePath' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.imagePathIndex, value);
    }

    /**
     * Reads regDate through getDate after checkIfValid.
     */
    @SuppressWarnings("cast")
    public Date realmGet$regDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.regDateIndex);
    }

    /**
     * Same null rule as realmSet$imagePath: null throws IllegalArgumentException on both paths,
     * except during construction with default values off, where the early return comes first.
     */
    public void realmSet$regDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'regDate' to null.");
            }
            row.getTable().setDate(columnInfo.regDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'regDate' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.regDateIndex, value);
    }

    /**
     * Reads modDate through getDate after checkIfValid.
     */
    @SuppressWarnings("cast")
    public Date realmGet$modDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modDateIndex);
    }

    /**
     * Same paths and null rule as realmSet$regDate, for the modDate column.
     */
    public void realmSet$modDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'modDate' to null.");
            }
            row.getTable().setDate(columnInfo.modDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'modDate' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.modDateIndex, value);
    }

    /**
     * Adds the AnalysisRO class with its thirteen fields only when the schema lacks it; an
     * existing entry is returned as it is, even if its fields differ. seq is the only field given
     * true as the first flag, seq, customerId and regionId share true as the second, and all
     * fields pass true as the third, which lines up with validateTable's primary key check on seq,
     * its search index checks on those three fields and its non-nullable checks on all.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("AnalysisRO")) {
            realmObjectSchema = realmSchema.create("AnalysisRO");
            realmObjectSchema.add("seq", RealmFieldType.INTEGER, true, true, true);
            realmObjectSchema.add("customerId", RealmFieldType.INTEGER, false, true, true);
            realmObjectSchema.add("regionId", RealmFieldType.INTEGER, false, true, true);
            realmObjectSchema.add("redSkin", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("spot", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("spot1", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("pore", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("sebum", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("wrinkle", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("wrinkle2", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("imagePath", RealmFieldType.STRING, false, false, true);
            realmObjectSchema.add("regDate", RealmFieldType.DATE, false, false, true);
            realmObjectSchema.add("modDate", RealmFieldType.DATE, false, false, true);
        } else {
            realmObjectSchema = realmSchema.get("AnalysisRO");
        }
        return realmObjectSchema;
    }

    /**
     * Checks an existing class_AnalysisRO table against this model and returns its column indexes,
     * throwing at the first mismatch. Order of checks: table present, column count, primary key on
     * seq, then for each field its presence, type and nullability, plus a search index for seq,
     * customerId and regionId.
     */
    public static AnalysisROColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_AnalysisRO")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'AnalysisRO' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_AnalysisRO");
        final long columnCount = table.getColumnCount();
        // Thirteen columns are expected; fewer always fails, while more only passes when
        // allowExtraColumns is true. For example, 15 columns with allowExtraColumns false throws,
        // and with true it is logged at debug level and the checks continue.
        if (columnCount != 13) {
            if (columnCount < 13) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 13 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 13 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 13 but was " + columnCount);
            }
        }
        // Maps every column name, extra ones included, to its type, for the presence and type
        // checks that follow.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the primary key and nullability tests below use
        // its resolved indexes.
        final AnalysisROColumnInfo columnInfo = new AnalysisROColumnInfo(sharedRealm, table);

        // The table must have a primary key and it must be the seq column; if it is another
        // column, the message names that column.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'seq' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.seqIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field seq");
            }
        }

        if (!columnTypes.containsKey("seq")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'seq' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("seq") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'seq' in existing Realm file.");
        }
        // Unlike every other field, a nullable seq column passes as long as no row holds null; a
        // row with null raises IllegalStateException instead of a migration exception.
        if (table.isColumnNullable(columnInfo.seqIndex) && table.findFirstNull(columnInfo.seqIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'seq'. Either maintain the same type for primary key field 'seq', or remove the object with null value before migration.");
        }
        // A search index is required only for seq, customerId and regionId; the float, string and
        // date columns are never checked for one.
        if (!table.hasSearchIndex(table.getColumnIndex("seq"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'seq' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("customerId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'customerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'customerId' in existing Realm file.");
        }
        // customerId must be non-nullable with no exceptions, unlike seq, where a nullable column
        // without nulls is accepted.
        if (table.isColumnNullable(columnInfo.customerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'customerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'customerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("customerId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'customerId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("regionId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'regionId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("regionId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'regionId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.regionIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'regionId' does support null values in the existing Realm file. Use corresponding boxed type for field 'regionId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("regionId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'regionId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The seven float columns follow, each checked the same way: present, of type FLOAT and
        // not nullable.
        if (!columnTypes.containsKey("redSkin")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'redSkin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("redSkin") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'redSkin' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.redSkinIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'redSkin' does support null values in the existing Realm file. Use corresponding boxed type for field 'redSkin' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("spot")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spot' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("spot") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'spot' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.spotIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'spot' does support null values in the existing Realm file. Use corresponding boxed type for field 'spot' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("spot1")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'spot1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("spot1") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'spot1' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.spot1Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'spot1' does support null values in the existing Realm file. Use corresponding boxed type for field 'spot1' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pore")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pore' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pore") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'pore' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.poreIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pore' does support null values in the existing Realm file. Use corresponding boxed type for field 'pore' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sebum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sebum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sebum") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'sebum' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sebumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sebum' does support null values in the existing Realm file. Use corresponding boxed type for field 'sebum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("wrinkle")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'wrinkle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wrinkle") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'wrinkle' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.wrinkleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'wrinkle' does support null values in the existing Realm file. Use corresponding boxed type for field 'wrinkle' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("wrinkle2")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'wrinkle2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wrinkle2") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'wrinkle2' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.wrinkle2Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'wrinkle2' does support null values in the existing Realm file. Use corresponding boxed type for field 'wrinkle2' or migrate using RealmObjectSchema.setNullable().");
        }
        // imagePath, regDate and modDate are checked the same way as the floats; only the wording
        // of their nullability messages differs.
        if (!columnTypes.containsKey("imagePath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imagePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imagePath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imagePath' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.imagePathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imagePath' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'imagePath' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("regDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'regDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("regDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'regDate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.regDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'regDate' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'regDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("modDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'modDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("modDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'modDate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.modDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'modDate' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'modDate' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every check passed; the returned indexes are the ones the accessors
        // will use.
        return columnInfo;
    }

    /**
     * The fixed table name that validateTable also looks up.
     */
    public static String getTableName() {
        return "class_AnalysisRO";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Applies a JSONObject to a managed AnalysisRO. With update true it first looks for a row
     * whose seq equals the JSON value and wraps it in a proxy; without update, or when nothing
     * matches, it creates a row keyed on seq. Fields absent from the JSON keep their current
     * values, and present ones go through the setters.
     */
    public static com.brinoren.realm.AnalysisRO createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No fields are excluded when a row is created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.brinoren.realm.AnalysisRO obj = null;
        if (update) {
            Table table = realm.getTable(com.brinoren.realm.AnalysisRO.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for a missing key as well as a JSON null, so either case
            // skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("seq")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("seq"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only long enough for the proxy's construction to pick it up
                // through realm$injectObjectContext, and cleared in finally so a failure cannot
                // leave this row bound to the thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.brinoren.realm.AnalysisRO.class), false, Collections.<String> emptyList());
                    obj = new io.realm.AnalysisRORealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Creating a row needs the key to be present; a present but null seq passes null as
            // the key to createObjectInternal.
            if (!json.has("seq")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'seq'.");
            }
            if (json.isNull("seq")) {
                obj = (io.realm.AnalysisRORealmProxy) realm.createObjectInternal(com.brinoren.realm.AnalysisRO.class, null, true, excludeFields);
            } else {
                // The key is read with getInt here but with getLong in the lookup above; for
                // example {"seq": 7} creates a row with primary key 7.
                obj = (io.realm.AnalysisRORealmProxy) realm.createObjectInternal(com.brinoren.realm.AnalysisRO.class, json.getInt("seq"), true, excludeFields);
            }
        }
        // Each numeric field follows one rule: absent keeps the value, JSON null throws
        // IllegalArgumentException, anything else is written through the setter.
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$customerId((int) json.getInt("customerId"));
            }
        }
        if (json.has("regionId")) {
            if (json.isNull("regionId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'regionId' to null.");
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$regionId((int) json.getInt("regionId"));
            }
        }
        // Float fields are read as double and narrowed to float before the setter sees them.
        if (json.has("redSkin")) {
            if (json.isNull("redSkin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'redSkin' to null.");
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$redSkin((float) json.getDouble("redSkin"));
            }
        }
        if (json.has("spot")) {
            if (json.isNull("spot")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'spot' to null.");
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$spot((float) json.getDouble("spot"));
            }
        }
        if (json.has("spot1")) {
            if (json.isNull("spot1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'spot1' to null.");
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$spot1((float) json.getDouble("spot1"));
            }
        }
        if (json.has("pore")) {
            if (json.isNull("pore")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pore' to null.");
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$pore((float) json.getDouble("pore"));
            }
        }
        if (json.has("sebum")) {
            if (json.isNull("sebum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sebum' to null.");
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$sebum((float) json.getDouble("sebum"));
            }
        }
        if (json.has("wrinkle")) {
            if (json.isNull("wrinkle")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wrinkle' to null.");
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$wrinkle((float) json.getDouble("wrinkle"));
            }
        }
        if (json.has("wrinkle2")) {
            if (json.isNull("wrinkle2")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wrinkle2' to null.");
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$wrinkle2((float) json.getDouble("wrinkle2"));
            }
        }
        // Unlike the numeric fields, a JSON null for imagePath is passed on to the setter, where
        // the managed path throws because the column is non-nullable.
        if (json.has("imagePath")) {
            if (json.isNull("imagePath")) {
                ((AnalysisRORealmProxyInterface) obj).realmSet$imagePath(null);
            } else {
                ((AnalysisRORealmProxyInterface) obj).realmSet$imagePath((String) json.getString("imagePath"));
            }
        }
        if (json.has("regDate")) {
            if (json.isNull("regDate")) {
                ((AnalysisRORealmProxyInterface) obj).realmSet$regDate(null);
            } else {
                // A date may be a string, parsed by JsonUtils.stringToDate, or a number taken as
                // milliseconds since the epoch; for example 86400000 gives a date one day after
                // the epoch.
                Object timestamp = json.get("regDate");
                if (timestamp instanceof String) {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$regDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$regDate(new Date(json.getLong("regDate")));
                }
            }
        }
        // modDate accepts the same string or millisecond forms as regDate, and hands a JSON null
        // to the setter the same way.
        if (json.has("modDate")) {
            if (json.isNull("modDate")) {
                ((AnalysisRORealmProxyInterface) obj).realmSet$modDate(null);
            } else {
                Object timestamp = json.get("modDate");
                if (timestamp instanceof String) {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$modDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$modDate(new Date(json.getLong("modDate")));
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged AnalysisRO, then puts it into the
     * Realm with copyToRealm. Unknown names are skipped, seq must appear, and a JSON null for any
     * numeric field throws after the null token is consumed.
     */
    @TargetApi(11)
    public static com.brinoren.realm.AnalysisRO createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Tracks whether seq was read, since the object's key value alone cannot tell a missing
        // key from one that was read.
        boolean jsonHasPrimaryKey = false;
        com.brinoren.realm.AnalysisRO obj = new com.brinoren.realm.AnalysisRO();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("seq")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the exception is raised.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'seq' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$seq((int) reader.nextInt());
                    // Set only after a non-null seq value was actually read.
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("customerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$customerId((int) reader.nextInt());
                }
            } else if (name.equals("regionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'regionId' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$regionId((int) reader.nextInt());
                }
            } else if (name.equals("redSkin")) {
                // Float fields are read with nextDouble and narrowed to float.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'redSkin' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$redSkin((float) reader.nextDouble());
                }
            } else if (name.equals("spot")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'spot' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$spot((float) reader.nextDouble());
                }
            } else if (name.equals("spot1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'spot1' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$spot1((float) reader.nextDouble());
                }
            } else if (name.equals("pore")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pore' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$pore((float) reader.nextDouble());
                }
            } else if (name.equals("sebum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sebum' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$sebum((float) reader.nextDouble());
                }
            } else if (name.equals("wrinkle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wrinkle' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$wrinkle((float) reader.nextDouble());
                }
            } else if (name.equals("wrinkle2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wrinkle2' to null.");
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$wrinkle2((float) reader.nextDouble());
                }
            } else if (name.equals("imagePath")) {
                // A null imagePath is consumed and passed to the unmanaged object's setter as null
                // rather than being rejected here.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AnalysisRORealmProxyInterface) obj).realmSet$imagePath(null);
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$imagePath((String) reader.nextString());
                }
            } else if (name.equals("regDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AnalysisRORealmProxyInterface) obj).realmSet$regDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A numeric date is used only when it is zero or above; for example -5 is
                    // consumed but leaves regDate untouched on the new object.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((AnalysisRORealmProxyInterface) obj).realmSet$regDate(new Date(timestamp));
                    }
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$regDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("modDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AnalysisRORealmProxyInterface) obj).realmSet$modDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((AnalysisRORealmProxyInterface) obj).realmSet$modDate(new Date(timestamp));
                    }
                } else {
                    ((AnalysisRORealmProxyInterface) obj).realmSet$modDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Names this model does not know are skipped, value and all, so extra JSON
                // properties are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object is read, so seq may appear anywhere, and
        // if it appears twice the last value wins.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'seq'.");
        }
        // Only here does the data reach the Realm; the managed object returned by copyToRealm
        // replaces the unmanaged one.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Returns a managed AnalysisRO for object. Proxies from another thread's Realm are rejected,
     * proxies already in this Realm's file are returned unchanged, and cache hits are reused. With
     * update true, an existing row with the same seq is wrapped and overwritten by update;
     * otherwise, or if none exists, copy creates a new row.
     */
    public static com.brinoren.realm.AnalysisRO copyOrUpdate(Realm realm, com.brinoren.realm.AnalysisRO object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check comes first, so a proxy from another thread fails even when it points
        // at the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object from the same file is already managed, so it is returned as is, without
        // copying or updating.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results, so a source reached twice yields one
        // managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.brinoren.realm.AnalysisRO) cachedRealmObject;
        }

        com.brinoren.realm.AnalysisRO realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.brinoren.realm.AnalysisRO.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up by the source's seq; for example, seq 42 with an existing row 42 takes the
            // update path.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((AnalysisRORealmProxyInterface) object).realmGet$seq());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.brinoren.realm.AnalysisRO.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.AnalysisRORealmProxy();
                    // Cached before update runs, just as copy caches the new object before filling
                    // its fields.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row with that key means a fresh copy, with update still passed through to
                // copy.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed on the source's seq and copies every other field through the managed
     * setters, which throw IllegalArgumentException if the source's imagePath, regDate or modDate
     * is null. A cached result for newObject is returned without creating a row.
     */
    public static com.brinoren.realm.AnalysisRO copy(Realm realm, com.brinoren.realm.AnalysisRO newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.brinoren.realm.AnalysisRO) cachedRealmObject;
        }

        com.brinoren.realm.AnalysisRO realmObject = realm.createObjectInternal(com.brinoren.realm.AnalysisRO.class, ((AnalysisRORealmProxyInterface) newObject).realmGet$seq(), false, Collections.<String>emptyList());
        // Cached right after the row is created and before its fields are copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$customerId(((AnalysisRORealmProxyInterface) newObject).realmGet$customerId());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$regionId(((AnalysisRORealmProxyInterface) newObject).realmGet$regionId());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$redSkin(((AnalysisRORealmProxyInterface) newObject).realmGet$redSkin());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$spot(((AnalysisRORealmProxyInterface) newObject).realmGet$spot());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$spot1(((AnalysisRORealmProxyInterface) newObject).realmGet$spot1());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$pore(((AnalysisRORealmProxyInterface) newObject).realmGet$pore());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$sebum(((AnalysisRORealmProxyInterface) newObject).realmGet$sebum());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$wrinkle(((AnalysisRORealmProxyInterface) newObject).realmGet$wrinkle());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$wrinkle2(((AnalysisRORealmProxyInterface) newObject).realmGet$wrinkle2());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$imagePath(((AnalysisRORealmProxyInterface) newObject).realmGet$imagePath());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$regDate(((AnalysisRORealmProxyInterface) newObject).realmGet$regDate());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$modDate(((AnalysisRORealmProxyInterface) newObject).realmGet$modDate());
        // Returns the managed proxy, never newObject itself.
        return realmObject;
    }

    /**
     * Writes object into a new row through native table calls without building a proxy, and
     * returns the row index. An object already managed in this Realm's file just returns its own
     * row index; an existing row with the same seq leads to throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, com.brinoren.realm.AnalysisRO object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brinoren.realm.AnalysisRO.class);
        long tableNativePtr = table.getNativePtr();
        AnalysisROColumnInfo columnInfo = (AnalysisROColumnInfo) realm.schema.getColumnInfo(com.brinoren.realm.AnalysisRO.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // The key is kept in primaryKeyValue so the duplicate exception can report it.
        Integer primaryKeyValue = ((AnalysisRORealmProxyInterface) object).realmGet$seq();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AnalysisRORealmProxyInterface) object).realmGet$seq());
        }
        // A new row is created with its primary key in one step; a match on seq goes to the
        // duplicate branch instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((AnalysisRORealmProxyInterface) object).realmGet$seq());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes so that callers working through many objects can find
        // this row by its source object.
        cache.put(object, rowIndex);
        // Fields are written straight to the native table by pointer and column index, passing
        // false as the final flag where the proxy setters pass true.
        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$customerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.regionIdIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$regionId(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.redSkinIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$redSkin(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.spotIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$spot(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.spot1Index, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$spot1(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.poreIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$pore(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.sebumIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$sebum(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.wrinkleIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$wrinkle(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.wrinkle2Index, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$wrinkle2(), false);
        // A null string or date is skipped rather than written, so those columns keep whatever the
        // new row was created with.
        String realmGet$imagePath = ((AnalysisRORealmProxyInterface) object).realmGet$imagePath();
        if (realmGet$imagePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagePathIndex, rowIndex, realmGet$imagePath, false);
        }
        Date realmGet$regDate = ((AnalysisRORealmProxyInterface) object).realmGet$regDate();
        if (realmGet$regDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.regDateIndex, rowIndex, realmGet$regDate.getTime(), false);
        }
        Date realmGet$modDate = ((AnalysisRORealmProxyInterface) object).realmGet$modDate();
        if (realmGet$modDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modDateIndex, rowIndex, realmGet$modDate.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Same per-object work as the single insert, with the table, native pointer, column info and
     * key column looked up once for the whole iterator. Objects already in the cache are skipped,
     * so an object repeated in the iterator is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.brinoren.realm.AnalysisRO.class);
        long tableNativePtr = table.getNativePtr();
        AnalysisROColumnInfo columnInfo = (AnalysisROColumnInfo) realm.schema.getColumnInfo(com.brinoren.realm.AnalysisRO.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.brinoren.realm.AnalysisRO object = null;
        while (objects.hasNext()) {
            object = (com.brinoren.realm.AnalysisRO) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object of this file is recorded with its own row index and not written
                // again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((AnalysisRORealmProxyInterface) object).realmGet$seq();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AnalysisRORealmProxyInterface) object).realmGet$seq());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((AnalysisRORealmProxyInterface) object).realmGet$seq());
                } else {
                    // A duplicate key ends the batch at this object; rows already written earlier
                    // in the loop are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$customerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.regionIdIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$regionId(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.redSkinIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$redSkin(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.spotIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$spot(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.spot1Index, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$spot1(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.poreIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$pore(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.sebumIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$sebum(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.wrinkleIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$wrinkle(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.wrinkle2Index, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$wrinkle2(), false);
                String realmGet$imagePath = ((AnalysisRORealmProxyInterface) object).realmGet$imagePath();
                if (realmGet$imagePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imagePathIndex, rowIndex, realmGet$imagePath, false);
                }
                // As in the single insert, null dates are skipped rather than written.
                Date realmGet$regDate = ((AnalysisRORealmProxyInterface) object).realmGet$regDate();
                if (realmGet$regDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.regDateIndex, rowIndex, realmGet$regDate.getTime(), false);
                }
                Date realmGet$modDate = ((AnalysisRORealmProxyInterface) object).realmGet$modDate();
                if (realmGet$modDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modDateIndex, rowIndex, realmGet$modDate.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same seq is overwritten instead of rejected, and a
     * null imagePath, regDate or modDate is written with nativeSetNull rather than skipped.
     */
    public static long insertOrUpdate(Realm realm, com.brinoren.realm.AnalysisRO object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brinoren.realm.AnalysisRO.class);
        long tableNativePtr = table.getNativePtr();
        AnalysisROColumnInfo columnInfo = (AnalysisROColumnInfo) realm.schema.getColumnInfo(com.brinoren.realm.AnalysisRO.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((AnalysisRORealmProxyInterface) object).realmGet$seq();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AnalysisRORealmProxyInterface) object).realmGet$seq());
        }
        // Only a missing key creates a row; for example seq 3 already present reuses that row and
        // overwrites every other column.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((AnalysisRORealmProxyInterface) object).realmGet$seq());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$customerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.regionIdIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$regionId(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.redSkinIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$redSkin(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.spotIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$spot(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.spot1Index, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$spot1(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.poreIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$pore(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.sebumIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$sebum(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.wrinkleIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$wrinkle(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.wrinkle2Index, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$wrinkle2(), false);
        String realmGet$imagePath = ((AnalysisRORealmProxyInterface) object).realmGet$imagePath();
        // Null is written explicitly so an update replaces the old value instead of keeping it.
        if (realmGet$imagePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagePathIndex, rowIndex, realmGet$imagePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imagePathIndex, rowIndex, false);
        }
        Date realmGet$regDate = ((AnalysisRORealmProxyInterface) object).realmGet$regDate();
        if (realmGet$regDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.regDateIndex, rowIndex, realmGet$regDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regDateIndex, rowIndex, false);
        }
        Date realmGet$modDate = ((AnalysisRORealmProxyInterface) object).realmGet$modDate();
        if (realmGet$modDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modDateIndex, rowIndex, realmGet$modDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with lookups done once outside the loop; cached objects are
     * skipped, so when one object appears twice only its first occurrence is written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.brinoren.realm.AnalysisRO.class);
        long tableNativePtr = table.getNativePtr();
        AnalysisROColumnInfo columnInfo = (AnalysisROColumnInfo) realm.schema.getColumnInfo(com.brinoren.realm.AnalysisRO.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.brinoren.realm.AnalysisRO object = null;
        while (objects.hasNext()) {
            object = (com.brinoren.realm.AnalysisRO) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object of this file is recorded with its own row index and left as it
                // is.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((AnalysisRORealmProxyInterface) object).realmGet$seq();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AnalysisRORealmProxyInterface) object).realmGet$seq());
                }
                // An existing row with this seq is reused and overwritten; only a missing key
                // creates a new row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((AnalysisRORealmProxyInterface) object).realmGet$seq());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$customerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.regionIdIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$regionId(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.redSkinIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$redSkin(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.spotIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$spot(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.spot1Index, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$spot1(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.poreIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$pore(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.sebumIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$sebum(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.wrinkleIndex, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$wrinkle(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.wrinkle2Index, rowIndex, ((AnalysisRORealmProxyInterface) object).realmGet$wrinkle2(), false);
                String realmGet$imagePath = ((AnalysisRORealmProxyInterface) object).realmGet$imagePath();
                if (realmGet$imagePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imagePathIndex, rowIndex, realmGet$imagePath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imagePathIndex, rowIndex, false);
                }
                Date realmGet$regDate = ((AnalysisRORealmProxyInterface) object).realmGet$regDate();
                if (realmGet$regDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.regDateIndex, rowIndex, realmGet$regDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.regDateIndex, rowIndex, false);
                }
                Date realmGet$modDate = ((AnalysisRORealmProxyInterface) object).realmGet$modDate();
                if (realmGet$modDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modDateIndex, rowIndex, realmGet$modDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modDateIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged AnalysisRO holding the current values of a managed one, returning null
     * for a null input or when currentDepth exceeds maxDepth. The cache keeps one copy per source
     * object, so the same source always maps to the same unmanaged instance.
     */
    public static com.brinoren.realm.AnalysisRO createDetachedCopy(com.brinoren.realm.AnalysisRO realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        com.brinoren.realm.AnalysisRO unmanagedObject;
        if (cachedObject != null) {
            // A copy made at the same or a shallower depth is reused as is; for example, cached at
            // depth 2 and reached at depth 3 it is returned, but reached at depth 1 its minDepth
            // becomes 1 and its fields are copied again.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.brinoren.realm.AnalysisRO)cachedObject.object;
            }
            unmanagedObject = (com.brinoren.realm.AnalysisRO) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.brinoren.realm.AnalysisRO();
            // Registered before its fields are filled, so any later lookup of the same source
            // finds this entry.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        }
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$seq(((AnalysisRORealmProxyInterface) realmObject).realmGet$seq());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$customerId(((AnalysisRORealmProxyInterface) realmObject).realmGet$customerId());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$regionId(((AnalysisRORealmProxyInterface) realmObject).realmGet$regionId());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$redSkin(((AnalysisRORealmProxyInterface) realmObject).realmGet$redSkin());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$spot(((AnalysisRORealmProxyInterface) realmObject).realmGet$spot());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$spot1(((AnalysisRORealmProxyInterface) realmObject).realmGet$spot1());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$pore(((AnalysisRORealmProxyInterface) realmObject).realmGet$pore());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$sebum(((AnalysisRORealmProxyInterface) realmObject).realmGet$sebum());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$wrinkle(((AnalysisRORealmProxyInterface) realmObject).realmGet$wrinkle());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$wrinkle2(((AnalysisRORealmProxyInterface) realmObject).realmGet$wrinkle2());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$imagePath(((AnalysisRORealmProxyInterface) realmObject).realmGet$imagePath());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$regDate(((AnalysisRORealmProxyInterface) realmObject).realmGet$regDate());
        ((AnalysisRORealmProxyInterface) unmanagedObject).realmSet$modDate(((AnalysisRORealmProxyInterface) realmObject).realmGet$modDate());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except seq on the managed realmObject with newObject's values through
     * the managed setters. A null imagePath, regDate or modDate throws IllegalArgumentException
     * partway, after the fields before it were already written.
     */
    static com.brinoren.realm.AnalysisRO update(Realm realm, com.brinoren.realm.AnalysisRO realmObject, com.brinoren.realm.AnalysisRO newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$customerId(((AnalysisRORealmProxyInterface) newObject).realmGet$customerId());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$regionId(((AnalysisRORealmProxyInterface) newObject).realmGet$regionId());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$redSkin(((AnalysisRORealmProxyInterface) newObject).realmGet$redSkin());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$spot(((AnalysisRORealmProxyInterface) newObject).realmGet$spot());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$spot1(((AnalysisRORealmProxyInterface) newObject).realmGet$spot1());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$pore(((AnalysisRORealmProxyInterface) newObject).realmGet$pore());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$sebum(((AnalysisRORealmProxyInterface) newObject).realmGet$sebum());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$wrinkle(((AnalysisRORealmProxyInterface) newObject).realmGet$wrinkle());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$wrinkle2(((AnalysisRORealmProxyInterface) newObject).realmGet$wrinkle2());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$imagePath(((AnalysisRORealmProxyInterface) newObject).realmGet$imagePath());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$regDate(((AnalysisRORealmProxyInterface) newObject).realmGet$regDate());
        ((AnalysisRORealmProxyInterface) realmObject).realmSet$modDate(((AnalysisRORealmProxyInterface) newObject).realmGet$modDate());
        return realmObject;
    }

    /**
     * Returns Invalid object when RealmObject.isValid reports false; otherwise reads each field
     * through its getter and lists it in schema order as {name:value} pairs, for example
     * AnalysisRO = proxy[{seq:1},{customerId:5},...].
     */
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AnalysisRO = proxy[");
        stringBuilder.append("{seq:");
        stringBuilder.append(realmGet$seq());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regionId:");
        stringBuilder.append(realmGet$regionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redSkin:");
        stringBuilder.append(realmGet$redSkin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spot:");
        stringBuilder.append(realmGet$spot());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spot1:");
        stringBuilder.append(realmGet$spot1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pore:");
        stringBuilder.append(realmGet$pore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sebum:");
        stringBuilder.append(realmGet$sebum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wrinkle:");
        stringBuilder.append(realmGet$wrinkle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wrinkle2:");
        stringBuilder.append(realmGet$wrinkle2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imagePath:");
        stringBuilder.append(realmGet$imagePath());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regDate:");
        stringBuilder.append(realmGet$regDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modDate:");
        stringBuilder.append(realmGet$modDate());
        stringBuilder.append("}");
        // Closes the list opened by the proxy[ prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that copyOrUpdate, insert and insertOrUpdate inspect to tell whether an
     * object already belongs to a Realm and to which row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies always hash alike and field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Each part is combined as 31 times the running result plus its hash, starting from 17; a
        // null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its high and low halves; for example,
        // index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and point at the same row of the
     * same table in the same Realm file; two rows with identical field values are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnalysisRORealmProxy aAnalysisRO = (AnalysisRORealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAnalysisRO.proxyState.getRealm$realm().getPath();
        // A null path matches only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAnalysisRO.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table but a different row index means a different object.
        if (proxyState.getRow$realm().getIndex() != aAnalysisRO.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
