package kr.co.evrolia.howuse.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import java.util.Calendar
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.OnboardingProfileBinding
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import prefs.AppPreferences

/**
 * Profile page: sex and year of birth, kept with the user for the comparison with other users.
 * The last page then signs the user up (after a parent's e-mail for the under-aged).
 */
class InputProfileHandlers : DbFragment() {

    private lateinit var binding: OnboardingProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onbording_profile, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onboardingProfileItem = this
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        binding.inputProfileMale.setOnClickListener { selectSex(it) }
        binding.inputProfileFemale.setOnClickListener { selectSex(it) }
        binding.inputProfileAgeText.setOnClickListener { showAgePicker() }
        binding.inputProfileComplete.setOnClickListener { complete() }
        updateComplete()
    }

    private fun selectSex(view: View) {
        binding.inputProfileMale.isSelected = view === binding.inputProfileMale
        binding.inputProfileFemale.isSelected = view === binding.inputProfileFemale
        updateComplete()
    }

    /** Years of birth for ages 4 to 13 when under age, else 14 to 100, youngest first. */
    private fun showAgePicker() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val years = if (AppPreferences.getIsUnderAge()) (year - 4 downTo year - 13) else (year - 14 downTo year - 100)
        val items = years.map { it.toString() }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.age)
            .setNegativeButton(R.string.cancel, null)
            .setItems(items) { _, index ->
                binding.inputProfileAgeText.text = items[index]
                updateComplete()
            }
            .show()
    }

    private fun updateComplete() {
        binding.inputProfileComplete.isEnabled = (binding.inputProfileMale.isSelected || binding.inputProfileFemale.isSelected)
            && binding.inputProfileAgeText.text.toString().toIntOrNull() != null
    }

    private fun complete() {
        UserInfo.updateProfile(if (binding.inputProfileMale.isSelected) 0L else 1L, binding.inputProfileAgeText.text.toString())
        (activity as? OnboardingActivity)?.nextPage()
    }
}
