/*
 * Robolectric tests for the accounts screens: the mini statement, cash and points transfers with
 * an OTP, bank accounts and cash withdrawals. member() credits cash and points on the server, so
 * each test starts from known balances. The screens are driven through TestSupport's helpers,
 * while balances() reads the dashboard through the DAO to check the server side after each move.
 * statementTab() picks a mini statement tab, finds that tab's fragment by class and can search
 * today's dates, so later tests can check the history rows a transfer or withdrawal leaves behind.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.PointsOtpValidationActivity;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.activities.profile.accounts.AccountsActivity;
import com.garlator.memberapp.activities.profile.accounts.AddBankInfoActivity;
import com.garlator.memberapp.activities.profile.accounts.BanksListActivity;
import com.garlator.memberapp.activities.profile.accounts.CashOtpValidationActivity;
import com.garlator.memberapp.activities.profile.accounts.CashWithdrawlOtpActivity;
import com.garlator.memberapp.activities.profile.accounts.CashWithdrawlsActivity;
import com.garlator.memberapp.activities.profile.accounts.MinistatementActivity;
import com.garlator.memberapp.activities.profile.accounts.TransferCashActivity;
import com.garlator.memberapp.activities.profile.accounts.TransferPointsActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.AddBankDetailsRequest;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.fragments.BankWithdrawlsFragment;
import com.garlator.memberapp.fragments.CashInfoFragment;
import com.garlator.memberapp.fragments.PointsInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.MemberServer;

/** Jobs 28 to 32: accounts and mini statement, cash and points transfers, bank accounts, withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	/**
	 * Set again before each test by setUp.
	 */
	private MemberServer server;
	private final DAO dao = new DAO();

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** A member with cash and points, logged in as LoginActivity leaves it; the recipient is a second member. */
	private String member(String mobile, double cash, double points) {
		// createMember returns the member's id; tests pass it to login and also type it as a
		// recipient to check that the own-account rule matches the id as well as the mobile.
		String id = server.createMember(mobile, "pw", "Member " + mobile, false);
		// The credit appears in the mini statement as one Credit row per balance, as job28 checks
		// with +750.0 and +120.0.
		server.credit(mobile, cash, points);
		return id;
	}

	private DashboardResponse balances(String mobile) {
		// Reads the balances straight from the server, apart from any screen, so a transfer is
		// checked where it is stored.
		return dao.getdashboarddata(mobile);
	}

	/**
	 * Fragment classes in the same order as the mini statement's tab positions 0, 1 and 2;
	 * statementTab indexes this array by position, so the two orders must match.
	 */
	private static final Class<?>[] TABS = {PointsInfoFragment.class, CashInfoFragment.class, BankWithdrawlsFragment.class};

	/** Searches today's history in the mini statement tab at position, and returns the fragment's view. */
	private static View statementTab(AppCompatActivity statement, int position, int fromId, int toId) {
		((TabLayout) statement.findViewById(R.id.tlMinistatement)).getTabAt(position).select();
		// Lets the tab change and the fragment transaction finish before the fragment manager is
		// searched.
		TestSupport.settle();
		View root = null;
		// Keeps the view of the attached fragment whose class belongs to the tab; if none matches,
		// root stays null.
		for (Fragment tab : statement.getSupportFragmentManager().getFragments()) {
			if (tab.getClass() == TABS[position]) {
				root = tab.getView();
			}
		}
		// A fromId of 0 skips the date search, for the withdrawals tab, which has no date fields
		// here, and for tests that tap search themselves.
		if (fromId != 0) {
			pickToday(root.findViewById(fromId));
			pickToday(root.findViewById(toId));
			click(root.findViewById(R.id.imgSearchByDate));
		}
		return root;
	}

	@Test
	public void job28AccountsOpenTheMiniStatementWithPointsCashAndWithdrawalHistories() {
		login("7600000001", member("7600000001", 750, 120));
		AccountsActivity accounts = start(AccountsActivity.class);
		// The accounts grid has five tiles; the test opens the one labelled Mini Statement.
		assertEquals(5, ((AdapterView<?>) accounts.findViewById(R.id.gvAccountList)).getAdapter().getCount());
		clickTile(accounts, R.id.gvAccountList, "Mini Statement");
		AppCompatActivity statement = (AppCompatActivity) next(accounts, MinistatementActivity.class);

		View points = statementTab(statement, 0, R.id.tvfromDateInvoicePoints, R.id.tvregularToDateInvoicePoints);
		ListView pointsList = points.findViewById(R.id.lvPointsInfo);
		// The only points movement is the 120 credited by member(), shown as "+ 120.0" with type
		// Credit.
		assertEquals(1, pointsList.getAdapter().getCount());
		View row = pointsList.getAdapter().getView(0, null, pointsList);
		assertEquals("+ 120.0", text(row, R.id.tvGetCashAmountPoints));
		assertEquals("Credit", text(row, R.id.tvTransactionType));

		View cash = statementTab(statement, 1, R.id.tvfromDateInvoiceCash, R.id.tvregularToDateInvoiceCash);
		ListView cashList = cash.findViewById(R.id.lvCashInfo);
		assertEquals(1, cashList.getAdapter().getCount());
		assertEquals("+ 750.0", text(cashList.getAdapter().getView(0, null, cashList), R.id.tvGetCashAmountCash));

		View withdrawals = statementTab(statement, 2, 0, 0);
		// No withdrawal has been made, so the withdrawals tab shows its empty view.
		assertEquals(View.VISIBLE, withdrawals.findViewById(R.id.llEmptyBankwithdrawls).getVisibility());
	}

	@Test
	public void statementDatesAreRequired() {
		login("7600000002", member("7600000002", 0, 0));
		AppCompatActivity statement = start(MinistatementActivity.class);
		View points = statementTab(statement, 0, 0, 0);
		click(points.findViewById(R.id.imgSearchByDate));
		// Searching with neither date picked marks both date fields as required.
		assertEquals("Required Fields", text(points, R.id.tvFromDateFailurepoints));
		assertEquals("Required Fields", text(points, R.id.tvToDateFailurepoints));
	}

	@Test
	public void job29TransferCashChecksTheMemberSendsAnOtpAndMovesTheCash() {
		login("7600000011", member("7600000011", 500, 0));
		member("7600000012", 0, 0);
		TransferCashActivity transfer = start(TransferCashActivity.class);
		type(transfer, R.id.etEnterMobileTransferCash, "7600000012");
		type(transfer, R.id.etEnterAmountTransferCash, "200");
		type(transfer, R.id.etEnterDescriptionCash, "Rent share");
		click(transfer.findViewById(R.id.btnTransferCash));
		Activity otp = next(transfer, CashOtpValidationActivity.class);

		// The OTP is the one the server sent to the sender, 7600000011, not to the recipient.
		type(otp, R.id.etEnterOtpCash, server.otp("7600000011"));
		View verify = otp.findViewById(R.id.btnVerifyCash);
		verify.performClick();
		// The button is disabled as soon as it is tapped, before the request finishes, so a second
		// tap cannot send the transfer again; settle then lets the request complete.
		assertFalse(verify.isEnabled());
		TestSupport.settle();
		assertEquals("Successfully Transferred", ShadowToast.getTextOfLatestToast());
		assertEquals(ProfileDashboardActivity.class.getName(), next(otp).getComponent().getClassName());
		// Worked example: the sender's 500 minus 200 leaves 300.0, and the recipient goes from 0
		// to 200.0.
		assertEquals("300.0", balances("7600000011").getCashBalance());
		assertEquals("200.0", balances("7600000012").getCashBalance());

		ListView cash = statementTab(start(MinistatementActivity.class), 1, R.id.tvfromDateInvoiceCash, R.id.tvregularToDateInvoiceCash).findViewById(R.id.lvCashInfo);
		// The transfer is the last row of today's cash history, after the credit that member()
		// made.
		View sent = cash.getAdapter().getView(cash.getAdapter().getCount() - 1, null, cash);
		assertEquals("Sent to 7600000012", text(sent, R.id.tvGetFromnameCash));
		assertEquals("- 200.0", text(sent, R.id.tvGetCashAmountCash));
	}

	@Test
	public void cashTransferRefusesEmptyFieldsYourselfStrangersAmountsAboveTheBalanceAndAWrongOtp() {
		String own = member("7600000021", 100, 0);
		login("7600000021", own);
		member("7600000022", 0, 0);
		TransferCashActivity transfer = start(TransferCashActivity.class);
		click(transfer.findViewById(R.id.btnTransferCash));
		// Submitting an empty form marks all three fields as required at once.
		assertEquals("Required Fields", text(transfer, R.id.tvMobileFailureCash));
		assertEquals("Required Fields", text(transfer, R.id.tvPointsFailureCash));
		assertEquals("Required Fields", text(transfer, R.id.tvDescriptionFailureCash));

		type(transfer, R.id.etEnterAmountTransferCash, "50");
		type(transfer, R.id.etEnterDescriptionCash, "Gift");
		// The sender is refused both by mobile and by member id, and no OTP screen opens for
		// either.
		for (String self : new String[] {"7600000021", own}) {
			type(transfer, R.id.etEnterMobileTransferCash, self);
			click(transfer.findViewById(R.id.btnTransferCash));
			assertEquals("You can not transfer money to your own account", text(transfer, R.id.tvMobileFailureCash));
			assertNull(next(transfer));
		}
		// 7600000029 was never created, so the number is refused as an unknown member.
		type(transfer, R.id.etEnterMobileTransferCash, "7600000029");
		click(transfer.findViewById(R.id.btnTransferCash));
		assertEquals("Invalid referral id", text(transfer, R.id.tvMobileFailureCash));

		type(transfer, R.id.etEnterMobileTransferCash, "7600000022");
		type(transfer, R.id.etEnterAmountTransferCash, "100.5");
		click(transfer.findViewById(R.id.btnTransferCash));
		// 100.5 is above the 100 balance, so the amount is refused.
		assertEquals("Please retry You have a lower amount", text(transfer, R.id.tvPointsFailureCash));
		assertNull(next(transfer));
		// No OTP exists for the sender, showing the refused request never reached the OTP step.
		assertNull(server.otp("7600000021"));

		// 100 is exactly the whole balance, and it is accepted.
		type(transfer, R.id.etEnterAmountTransferCash, "100");
		click(transfer.findViewById(R.id.btnTransferCash));
		Activity otp = next(transfer, CashOtpValidationActivity.class);
		click(otp.findViewById(R.id.btnVerifyCash));
		assertEquals("Please Enter Otp", ShadowToast.getTextOfLatestToast());
		type(otp, R.id.etEnterOtpCash, "wrong");
		click(otp.findViewById(R.id.btnVerifyCash));
		assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
		// After a wrong OTP the button stays enabled for another attempt, and the balance stays
		// 100.0 because nothing moved.
		assertTrue(otp.findViewById(R.id.btnVerifyCash).isEnabled());
		assertEquals("100.0", balances("7600000021").getCashBalance());
	}

	@Test
	public void job30TransferPointsMovesPointsAndRefusesMoreThanTheBalance() {
		String own = member("7600000031", 0, 80);
		login("7600000031", own);
		member("7600000032", 0, 0);
		TransferPointsActivity transfer = start(TransferPointsActivity.class);
		// The sender's member id is typed as the recipient and is refused like the mobile.
		type(transfer, R.id.etEnterMobileTransferPoints, own);
		type(transfer, R.id.etEnterAmountTransferPoints, "30");
		type(transfer, R.id.etEnterDescription, "Thanks");
		click(transfer.findViewById(R.id.btnTransferPoints));
		assertEquals("You can not transfer money to your own account", text(transfer, R.id.tvMobileFailure));

		type(transfer, R.id.etEnterMobileTransferPoints, "7600000032");
		// 81 is one more than the 80 points held, so it is refused.
		type(transfer, R.id.etEnterAmountTransferPoints, "81");
		click(transfer.findViewById(R.id.btnTransferPoints));
		assertEquals("Please retry You have a lower Points", text(transfer, R.id.tvPointsFailure));
		assertNull(next(transfer));

		type(transfer, R.id.etEnterAmountTransferPoints, "30");
		click(transfer.findViewById(R.id.btnTransferPoints));
		Activity otp = next(transfer, PointsOtpValidationActivity.class);
		type(otp, R.id.etEnterOtpPoints, server.otp("7600000031"));
		click(otp.findViewById(R.id.btnVerifyPoints));
		assertEquals("Successfully Transferred", ShadowToast.getTextOfLatestToast());
		// Worked example: 80 points minus 30 leaves 50.0, and the recipient goes from 0 to 30.0.
		assertEquals("50.0", balances("7600000031").getPointsBalance());
		assertEquals("30.0", balances("7600000032").getPointsBalance());
	}

	@Test
	public void job31BankAccountsAreAddedListedAndRemoved() {
		login("7600000041", member("7600000041", 0, 0));
		BanksListActivity banks = start(BanksListActivity.class);
		assertEquals(View.VISIBLE, banks.findViewById(R.id.llEmptyBanklist).getVisibility());
		click(banks.findViewById(R.id.fabAddBankInfo));
		Activity add = next(banks, AddBankInfoActivity.class);

		type(add, R.id.etEnterFulltnameAddBank, "Asha Rao");
		click(add.findViewById(R.id.btnAddAccount));
		assertEquals("Required Fields", text(add, R.id.tvAccnoFailure));
		// With the account number empty, that field shows Required Fields while the bank-name
		// error stays hidden, and the form does not leave.
		assertEquals(View.GONE, add.findViewById(R.id.tvAddBankNameFailure).getVisibility());
		assertNull(next(add));
		type(add, R.id.etAccountnoAddBank, "001234567890");
		type(add, R.id.etEnterBankName, "Canara Bank");
		type(add, R.id.etEnterBranchnameAddBank, "Jayanagar");
		type(add, R.id.etIfscCodeAddBank, "CNRB0000123");
		click(add.findViewById(R.id.btnAddAccount));
		assertEquals("Successfully Added", ShadowToast.getTextOfLatestToast());

		// Adding the account returns to a new bank list, which now shows one row.
		banks = (BanksListActivity) next(add, BanksListActivity.class);
		ListView list = banks.findViewById(R.id.lvBanksList);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Asha Rao", text(row, R.id.tvAccountPersonname));
		assertEquals("001234567890", text(row, R.id.tvBankAccountNumber));
		assertEquals("CNRB0000123", text(row, R.id.tvIfsccode));

		// Deleting the row opens a fresh bank list, and the DAO confirms that the server holds no
		// bank details for the member.
		click(row.findViewById(R.id.imgDeleteBankAccountInfo));
		assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
		banks = (BanksListActivity) next(banks, BanksListActivity.class);
		assertEquals(View.VISIBLE, banks.findViewById(R.id.llEmptyBanklist).getVisibility());
		assertTrue(dao.getmemberbankdetails("7600000041").isEmpty());
	}

	@Test
	public void backFromTheBankFormOpensTheAccountsAndClosesTheForm() {
		// No member is logged in here; the test checks only where back leads.
		AddBankInfoActivity add = start(AddBankInfoActivity.class);
		add.onBackPressed();
		assertEquals(AccountsActivity.class.getName(), next(add).getComponent().getClassName());
		// Back opens the accounts screen and also finishes the form, so it does not stay on the
		// back stack.
		assertTrue(add.isFinishing());
	}

	@Test
	public void job32WithdrawCashToABankAccountWithAnOtp() {
		login("7600000051", member("7600000051", 500, 0));
		AddBankDetailsRequest bank = new AddBankDetailsRequest();
		bank.setMobile("7600000051");
		bank.setFullname("Ravi Kumar");
		bank.setAccountnumber("998877");
		bank.setBankname("Union Bank");
		bank.setBranchname("Kothrud");
		bank.setIfsccode("UBIN0530000");
		// The bank account is added through the DAO instead of the form, so the withdrawal screen
		// has an account to pay into.
		assertEquals("1", dao.addmemberbankdetails(bank).getStatus());

		CashWithdrawlsActivity withdraw = start(CashWithdrawlsActivity.class);
		assertEquals("500.0", text(withdraw, R.id.tvMemberAvailableBalance));
		click(withdraw.findViewById(R.id.btnSubmit));
		assertEquals("Required Fields", text(withdraw, R.id.tvAmountcashwithdrwalFailure));
		type(withdraw, R.id.etEnterCashwithdrawl, "600");
		click(withdraw.findViewById(R.id.btnSubmit));
		// 600 is above the 500 balance, so the amount is refused and no OTP screen opens.
		assertEquals("Please retry You have a lower amount", text(withdraw, R.id.tvAmountcashwithdrwalFailure));
		assertNull(next(withdraw));

		type(withdraw, R.id.etEnterCashwithdrawl, "200");
		click(withdraw.findViewById(R.id.btnSubmit));
		Activity otp = next(withdraw, CashWithdrawlOtpActivity.class);
		type(otp, R.id.etEnterOtpCashwithdrawl, server.otp("7600000051"));
		click(otp.findViewById(R.id.btnVerifyCashwithdrawl));
		assertEquals("Withdrawal of 200.0 requested", ShadowToast.getTextOfLatestToast());
		// A verified withdrawal shows a toast and also an alert dialog, and leaves 500 minus 200 =
		// 300.0 in cash.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("300.0", balances("7600000051").getCashBalance());

		View withdrawals = statementTab(start(MinistatementActivity.class), 2, 0, 0);
		ListView list = withdrawals.findViewById(R.id.lvBankWithdrawlsList);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The withdrawal history row names the account holder and number given to the DAO above,
		// with the 200.0 amount.
		assertEquals("Withdrawl To Ravi Kumar", text(row, R.id.tvGetFromnameCashWithdrawl));
		assertEquals("200.0", text(row, R.id.tvGetCashAmountCashWithdrawl));
		assertEquals("998877", text(row, R.id.tvAccontnoWithdrawl));
	}
}
