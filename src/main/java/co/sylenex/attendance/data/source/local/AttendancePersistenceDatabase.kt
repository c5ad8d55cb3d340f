/*
 * Gathers one abstract accessor per local DAO on a RoomDatabase subclass. Accessor names do not
 * always match the returned type: getOrganisationUserDao returns ReimbursementDao and
 * getRelationDao returns OrganisationUserDao, so pick accessors by return type.
 */
package co.sylenex.attendance.data.source.local

import androidx.room.RoomDatabase

abstract class AttendancePersistenceDatabase : RoomDatabase() {
    abstract fun getOrganisationUserDao(): ReimbursementDao
    abstract fun getRelationDao(): OrganisationUserDao
    abstract fun getScheduleOfficeHourDao(): ScheduleOfficeHourDao
    abstract fun getOfficeHourDao(): OfficeHourDao
    abstract fun getScheduleRelationDao(): ScheduleRelationDao
    abstract fun getScheduleTypeDao(): ScheduleTypeDao
    abstract fun getBudgetDao(): BudgetDao

    abstract fun getScheduleDao(): ScheduleDao
    abstract fun getAttendanceLogDao(): AttendanceLogDao

    abstract fun getLeaveDao(): LeaveDao
    abstract fun getShiftDao(): ShiftDao
    abstract fun getOvertimeDao(): OvertimeDao
    abstract fun getOrganisationDao(): OrganisationDao
}
