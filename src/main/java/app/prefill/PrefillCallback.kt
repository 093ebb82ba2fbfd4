package app.prefill

import android.util.Log
import app.database3.PrefillScripts
import b4.c_2
import B2.e_2

class PrefillCallback(
    private val delegate: e_2,
    private val prefill: PrefillHolder
) : e_2(delegate.b, 3) {

    override fun n(db: c_2) {
        delegate.n(db)
    }

    override fun o(db: c_2) {
        delegate.o(db)
    }

    override fun p(db: c_2) {
        Log.d("Pa.a", "onCreate: ")
        delegate.p(db)

    }

    override fun q(db: c_2, oldVersion: Int, newVersion: Int) {
        delegate.q(db, oldVersion, newVersion)
    }

    override fun r(db: c_2) {
        delegate.r(db)
    }

    override fun s(db: c_2, oldVersion: Int, newVersion: Int) {
        delegate.s(db, oldVersion, newVersion)
        // On every upgrade the prefilled tables are emptied and loaded again from the bundled scripts
        Log.d("Pa.a", "onUpgrade: Updating all the prefilled data")
        db.k("DELETE FROM chapters")
        db.k("DELETE FROM verses")
        db.k("DELETE FROM parts")
        db.k("DELETE FROM portions")
        db.k("DELETE FROM names")
        prefill.prefillDatabaseHelper.runAssetScripts(
            db,
            *PrefillScripts.SCRIPT_FILES
        )

    }
}
