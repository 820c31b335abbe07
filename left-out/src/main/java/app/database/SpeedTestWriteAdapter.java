/*
 * Binds parameters for prepared write statements. Kind 0 deletes a speed-test result by id, kind 1
 * rewrites every column of a result row matched by its id, and any other kind rewrites every
 * column of a WorkSpec row. createQuery supplies the SQL and bind fills its placeholders in the
 * same order, so the two switches have to change together. Both UPDATE statements bind the id
 * twice, once as the new value and once for the WHERE clause, and every nullable text or blob
 * field binds SQL NULL when absent.
 */
package app.database;

import errors.NoBranchException;

import room.Database;
import room.UpdateAdapter;

import sqlite.SqliteStatement;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import workspec.WorkSpec;

import app.util.AppUtils;

import common.FileNameUtil;

import enums.EnumOrdinals;

import work.Constraints;
import work.Data;

public final class SpeedTestWriteAdapter extends UpdateAdapter {
    // Selects the statement: 0 deletes a result, 1 updates a result, otherwise updates a WorkSpec
    public final int kind;

    /**
     * The kind is fixed for the adapter's lifetime, so one instance always prepares the same
     * statement.
     */
    public SpeedTestWriteAdapter(Database db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final void bind(SqliteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                // Only the id is bound, matching the single placeholder of the DELETE.
                statement.bindLong(1, ((ResultSpeedTest) obj).getId());
                return;
            case 1:
                ResultSpeedTest resultSpeedTest = (ResultSpeedTest) obj;
                statement.bindLong(1, resultSpeedTest.getId());
                statement.bindDouble(2, resultSpeedTest.getLatency());
                statement.bindDouble(3, resultSpeedTest.getDownload());
                statement.bindDouble(4, resultSpeedTest.getUpload());
                statement.bindLong(5, resultSpeedTest.getBytesReceived());
                statement.bindLong(6, resultSpeedTest.getBytesSent());
                statement.bindDouble(7, resultSpeedTest.getJitter());
                // Each nullable string takes bindNull when absent and bindString otherwise, so a
                // missing value is stored as SQL NULL.
                if (resultSpeedTest.getSsid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, resultSpeedTest.getSsid());
                }
                if (resultSpeedTest.getIpPublic() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, resultSpeedTest.getIpPublic());
                }
                if (resultSpeedTest.getIpLocal() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, resultSpeedTest.getIpLocal());
                }
                if (resultSpeedTest.getIspConnect() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, resultSpeedTest.getIspConnect());
                }
                // The boolean is stored as 1 or 0.
                statement.bindLong(12, resultSpeedTest.isLte() ? 1L : 0L);
                statement.bindLong(13, resultSpeedTest.getTimeSave());
                statement.bindDouble(14, resultSpeedTest.getDrop());
                if (resultSpeedTest.getDevice() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, resultSpeedTest.getDevice());
                }
                if (resultSpeedTest.getServerTest() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, resultSpeedTest.getServerTest());
                }
                if (resultSpeedTest.getIdNetwork() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, resultSpeedTest.getIdNetwork());
                }
                // Placeholder 18 is the WHERE id and repeats the id from placeholder 1, so the row
                // keeps its id.
                statement.bindLong(18, resultSpeedTest.getId());
                return;
            default:
                WorkSpec workSpec = (WorkSpec) obj;
                String id = workSpec.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                // The work state is stored as the integer AppUtils.convertWorkState returns.
                statement.bindLong(2, AppUtils.convertWorkState(workSpec.state));
                String workerClassName = workSpec.workerClassName;
                if (workerClassName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, workerClassName);
                }
                String inputMergerClassName = workSpec.inputMergerClassName;
                if (inputMergerClassName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, inputMergerClassName);
                }
                // Input and output Data are turned into bytes by Data.toByteArray; a null result
                // is stored as NULL instead of an empty blob.
                byte[] inputBytes = Data.toByteArray(workSpec.input);
                if (inputBytes == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, inputBytes);
                }
                byte[] outputBytes = Data.toByteArray(workSpec.output);
                if (outputBytes == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, outputBytes);
                }
                statement.bindLong(7, workSpec.initialDelay);
                statement.bindLong(8, workSpec.intervalDuration);
                statement.bindLong(9, workSpec.flexDuration);
                statement.bindLong(10, workSpec.runAttemptCount);
                int backoffPolicy = workSpec.backoffPolicy;
                FileNameUtil.checkEnumNotNull(backoffPolicy, "backoffPolicy");
                // Only ordinals 0 and 1 are accepted and anything else throws NoBranchException;
                // ordinal 0 stores 0 and ordinal 1 stores 1.
                int backoffOrdinal = EnumOrdinals.ordinal(backoffPolicy);
                if (backoffOrdinal != 0 && backoffOrdinal != 1) {
                    throw new NoBranchException(0, 0);
                }
                statement.bindLong(11, backoffOrdinal != 0 ? 1 : 0);
                statement.bindLong(12, workSpec.backoffDelayDuration);
                statement.bindLong(13, workSpec.lastEnqueueTime);
                statement.bindLong(14, workSpec.minimumRetentionDuration);
                statement.bindLong(15, workSpec.scheduleRequestedAt);
                // The expedited flag fills the run_in_foreground column as 1 or 0.
                statement.bindLong(16, workSpec.expedited ? 1L : 0L);
                int outOfQuotaPolicy = workSpec.outOfQuotaPolicy;
                FileNameUtil.checkEnumNotNull(outOfQuotaPolicy, "policy");
                // The out-of-quota policy follows the same rule as the backoff policy: ordinals 0
                // and 1 map to 0 and 1, others throw.
                int policyOrdinal = EnumOrdinals.ordinal(outOfQuotaPolicy);
                if (policyOrdinal != 0 && policyOrdinal != 1) {
                    throw new NoBranchException(0, 0);
                }
                statement.bindLong(17, policyOrdinal != 0 ? 1 : 0);
                statement.bindLong(18, workSpec.periodCount);
                statement.bindLong(19, workSpec.generation);
                // Without constraints, all eight constraint columns (placeholders 20 to 27) are
                // set to NULL together.
                Constraints constraints = workSpec.constraints;
                if (constraints != null) {
                    statement.bindLong(20, AppUtils.fromNetworkType(constraints.requiredNetworkType));
                    statement.bindLong(21, constraints.requiresCharging ? 1L : 0L);
                    statement.bindLong(22, constraints.requiresDeviceIdle ? 1L : 0L);
                    statement.bindLong(23, constraints.requiresBatteryNotLow ? 1L : 0L);
                    statement.bindLong(24, constraints.requiresStorageNotLow ? 1L : 0L);
                    statement.bindLong(25, constraints.triggerContentUpdateDelay);
                    statement.bindLong(26, constraints.triggerMaxContentDelay);
                    // The content URI triggers are stored as the blob AppUtils.serializeTriggers
                    // returns.
                    statement.bindBlob(27, AppUtils.serializeTriggers(constraints.contentUriTriggers));
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                // The id is read again for the WHERE placeholder 28; a null id binds NULL, and
                // since id = NULL is never true in SQL, no row is updated.
                String idForWhere = workSpec.id;
                if (idForWhere == null) {
                    statement.bindNull(28);
                    return;
                } else {
                    statement.bindString(28, idForWhere);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `results_speed_test` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `results_speed_test` SET `id` = ?,`latency` = ?,`download` = ?,`upload` = ?,`bytes_received` = ?,`bytes_sent` = ?,`jitter` = ?,`ssid` = ?,`ip_public` = ?,`ip_local` = ?,`isp_connect` = ?,`isLte` = ?,`time_save` = ?,`drop` = ?,`device` = ?,`server_test` = ?,`id_network` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
        }
    }
}
